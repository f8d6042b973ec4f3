// Stand-in for the maker's web API models (see CalnovoApiService).
package com.calnovo.api.webservice.model.request

enum class PurchaseMode { SINGLE_ISSUE, SUBSCRIPTION, FREE }
