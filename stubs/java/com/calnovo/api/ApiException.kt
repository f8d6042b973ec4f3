// Stand-in for the maker's web API client (see CalnovoApiService): a request the server refused.
package com.calnovo.api

class ApiException(val code: Int, message: String) : Exception(message)
