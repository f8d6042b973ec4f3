// Stand-in for the maker's web API models (see CalnovoApiService).
package com.calnovo.api.webservice.model

enum class PromotionType { None, FreeTrialOffer, SinglePaymentIntroductoryOffer, RecurrentPaymentIntroductoryOffer }
