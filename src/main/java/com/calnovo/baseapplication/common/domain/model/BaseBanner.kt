package com.calnovo.baseapplication.common.domain.model

/** A storefront banner; each kind says where a tap goes. */
abstract class BaseBanner(val id: Int, val title: String) : CalnovoBaseRecyclerItem

/** Opens the storefront list whose code is [targetResource]. */
class CategoryBannerEntity(id: Int, title: String, val targetResource: String?) : BaseBanner(id, title)

class IssueListBannerEntity(id: Int, title: String, val targetResource: String?) : BaseBanner(id, title)

class CampaignIssueListBannerEntity(id: Int, title: String, val targetResource: String?, val campaignCode: String?) :
    BaseBanner(id, title)

/** Opens the web page at [targetResource]. */
class UrlBannerEntity(id: Int, title: String, val targetResource: String?) : BaseBanner(id, title)

/** Opens the profile of the issue whose id is [targetResource]. */
class ProductBannerEntity(id: Int, title: String, val targetResource: String?) : BaseBanner(id, title)

/** Opens the app's deep [link] to the screen named [destScreen]. */
class DeepLinkBannerEntity(id: Int, title: String, val destScreen: String, val link: String) : BaseBanner(id, title)
