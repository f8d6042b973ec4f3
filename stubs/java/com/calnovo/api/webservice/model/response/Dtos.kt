// Stand-in for the maker's web API response models (see CalnovoApiService).
package com.calnovo.api.webservice.model.response

import com.calnovo.api.webservice.model.PromotionType

data class UserDto(
    val id: Int,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val socialLogin: Boolean
)

data class NewsstandDto(val id: Int, val name: String, val localeCode: String)

data class IssueItemDto(
    val id: Int,
    val publicationId: Int,
    val newsstandId: Int,
    val name: String,
    val publicationName: String
)

data class StoryDto(val id: Int, val issueId: Int, val publicationId: Int, val title: String)

data class BannerDto(
    val id: Int,
    val kind: String,
    val title: String,
    val target: String,
    val campaignCode: String?,
    val destScreen: String?
)

data class StorefrontListDto(
    val code: String,
    val title: String,
    val type: String,
    val banners: List<BannerDto>,
    val issues: List<IssueItemDto>,
    val stories: List<StoryDto>
)

data class SubscriptionOfferDto(val id: Int, val name: String, val productId: String)

data class ProductDto(val name: String, val type: Int, val credits: Int?)

data class CouponDto(val campaignCode: String?)

data class PriceDto(val value: Double, val couponDto: CouponDto?)

data class SubscriptionDto(
    val product: ProductDto,
    val prices: List<PriceDto>?,
    val promotionType: PromotionType?
)

data class PaymentProfileDto(
    val id: Long,
    val provider: String?,
    val firstName: String?,
    val lastName: String?,
    val last4: String?,
    val emailPaypal: String?,
    val address: String?,
    val city: String?,
    val provinceCode: String?,
    val countryCode: String?
)

data class UserSubscriptionDto(val id: Int, val name: String, val autoRenewable: Boolean)
