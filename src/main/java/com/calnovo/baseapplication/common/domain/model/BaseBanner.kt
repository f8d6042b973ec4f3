package com.calnovo.baseapplication.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A storefront banner; each kind says where a tap goes. */
abstract class BaseBanner : CalnovoBaseRecyclerItem, Parcelable {
    abstract val id: Int
    abstract val title: String
}

/** Opens the storefront list whose code is [targetResource]. */
@Parcelize
class CategoryBannerEntity(override val id: Int, override val title: String, val targetResource: String?) : BaseBanner()

@Parcelize
class IssueListBannerEntity(override val id: Int, override val title: String, val targetResource: String?) : BaseBanner()

@Parcelize
class CampaignIssueListBannerEntity(override val id: Int, override val title: String, val targetResource: String?,
                                    val campaignCode: String?) : BaseBanner()

/** Opens the web page at [targetResource]. */
@Parcelize
class UrlBannerEntity(override val id: Int, override val title: String, val targetResource: String?) : BaseBanner()

/** Opens the profile of the issue whose id is [targetResource]. */
@Parcelize
class ProductBannerEntity(override val id: Int, override val title: String, val targetResource: String?) : BaseBanner()

/** Opens the app's deep [link] to the screen named [destScreen]. */
@Parcelize
class DeepLinkBannerEntity(override val id: Int, override val title: String, val destScreen: String, val link: String) :
    BaseBanner()
