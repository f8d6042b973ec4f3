// Stand-in for the maker's web API client and its server: one in-process service that does the
// server's work on the catalogue in stubs/res/raw/calnovo_api_data.json.
package com.calnovo.api

import android.content.Context
import com.calnovo.api.webservice.model.response.BannerDto
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.NewsstandDto
import com.calnovo.api.webservice.model.response.PaymentProfileDto
import com.calnovo.api.webservice.model.response.StoryDto
import com.calnovo.api.webservice.model.response.StorefrontListDto
import com.calnovo.api.webservice.model.response.SubscriptionOfferDto
import com.calnovo.api.webservice.model.response.UserDto
import com.calnovo.api.webservice.model.response.UserSubscriptionDto
import com.watercolor.artist.R
import org.json.JSONArray
import org.json.JSONObject

class CalnovoApiService(context: Context) {

    private val data = JSONObject(
        context.resources.openRawResource(R.raw.calnovo_api_data).bufferedReader().use { it.readText() }
    )

    private fun objects(name: String): List<JSONObject> {
        val array = data.optJSONArray(name) ?: JSONArray()
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private class Account(val user: UserDto, val password: String, val optOutMarketing: Boolean = false, val accountId: String? = null)

    private val accounts = objects("accounts").map {
        Account(UserDto(it.getInt("id"), it.getString("email"), it.optString("firstName", null),
            it.optString("lastName", null), it.optBoolean("socialLogin")), it.getString("password"))
    }.toMutableList()

    /** The account with this e-mail and password; else an [ApiException] with code 401. */
    fun signIn(email: String, password: String): UserDto =
        accounts.firstOrNull { it.user.email.equals(email, true) && it.password == password }?.user
            ?: throw ApiException(401, "Wrong e-mail or password")

    /** A new account, which sign-in then accepts; an e-mail already taken gives an [ApiException] with code 409. */
    fun signUp(email: String, password: String, firstName: String?, lastName: String?,
               optOutMarketing: Boolean = false, accountId: String? = null): UserDto {
        if (accounts.any { it.user.email.equals(email, true) }) throw ApiException(409, "This e-mail is already registered")
        val user = UserDto((accounts.maxOfOrNull { it.user.id } ?: 0) + 1, email, firstName, lastName, false)
        accounts.add(Account(user, password, optOutMarketing, accountId))
        return user
    }

    /** The marketing opt-out and account id the account was created with. */
    fun getSignUpChoices(email: String): Pair<Boolean, String?>? =
        accounts.firstOrNull { it.user.email.equals(email, true) }?.let { it.optOutMarketing to it.accountId }

    /** Whether the newsstand asks users to opt in to marketing explicitly. */
    fun requiresExplicitConsent(newsstandId: Int): Boolean =
        objects("newsstands").first { it.getInt("id") == newsstandId }.optBoolean("explicitConsent")

    /** The account with this id; else an [ApiException] with code 404. */
    fun getUser(userId: Int): UserDto =
        accounts.firstOrNull { it.user.id == userId }?.user ?: throw ApiException(404, "No such user")

    fun getNewsstand(newsstandId: Int): NewsstandDto =
        objects("newsstands").first { it.getInt("id") == newsstandId }
            .let { NewsstandDto(it.getInt("id"), it.getString("name"), it.getString("localeCode")) }

    fun getIssues(newsstandId: Int): List<IssueItemDto> =
        objects("issues").filter { it.getInt("newsstandId") == newsstandId }.map {
            IssueItemDto(it.getInt("id"), it.getInt("publicationId"), it.getInt("newsstandId"),
                it.getString("name"), it.getString("publicationName"))
        }

    fun getIssue(issueId: Int): IssueItemDto? =
        objects("newsstands").flatMap { getIssues(it.getInt("id")) }.firstOrNull { it.id == issueId }

    private fun story(json: JSONObject) = json.getInt("issueId").let { issueId ->
        StoryDto(json.getInt("id"), issueId, getIssue(issueId)!!.publicationId, json.getString("title"))
    }

    /** The stories of an issue that belongs to the newsstand, in the data's order, at most [limit]. */
    fun getTocStories(newsstandId: Int, issueId: Int, limit: Int): List<StoryDto> {
        if (getIssues(newsstandId).none { it.id == issueId }) return emptyList()
        return objects("stories").filter { it.getInt("issueId") == issueId }.take(limit).map(::story)
    }

    private var nextFailure: Exception? = null

    /** The server's next storefront or story request fails with [error], as a server fault would. */
    fun failNextRequest(error: Exception) {
        nextFailure = error
    }

    private fun checkFailure() = nextFailure?.let { nextFailure = null; throw it }

    /** The story with this id; an unknown one gives an [ApiException] with code 404. */
    fun getStory(storyId: Int): StoryDto {
        checkFailure()
        return objects("stories").firstOrNull { it.getInt("id") == storyId }?.let(::story)
            ?: throw ApiException(404, "Story $storyId not found")
    }

    /** The newsstand's storefront rows in the data's order, each with its banners, issues or stories. */
    fun getStorefront(newsstandId: Int): List<StorefrontListDto> {
        checkFailure()
        fun ids(row: JSONObject, name: String) = row.optJSONArray(name)?.let { a -> (0 until a.length()).map { a.getInt(it) } }.orEmpty()
        return objects("storefront").filter { it.getInt("newsstandId") == newsstandId }.map { row ->
            val banners = row.optJSONArray("banners")?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.orEmpty()
            StorefrontListDto(row.getString("code"), row.getString("title"), row.getString("type"),
                banners.map {
                    BannerDto(it.getInt("id"), it.getString("kind"), it.getString("title"), it.getString("target"),
                        it.optString("campaignCode", null), it.optString("destScreen", null))
                },
                ids(row, "issues").map { getIssue(it)!! },
                ids(row, "stories").map { id -> objects("stories").first { it.getInt("id") == id }.let(::story) })
        }
    }

    /** The subscriptions the newsstand offers, in the data's order. */
    fun getSubscriptionOffers(newsstandId: Int): List<SubscriptionOfferDto> =
        objects("subscriptionOffers").filter { it.getInt("newsstandId") == newsstandId }
            .map { SubscriptionOfferDto(it.getInt("id"), it.getString("name"), it.getString("productId")) }

    /** The newsstand's other issues, the same publication's first, one page of [limit]. */
    fun getRecommendations(issueId: Int, limit: Int, page: Int): List<IssueItemDto> {
        val issue = getIssue(issueId) ?: return emptyList()
        return getIssues(issue.newsstandId).filter { it.id != issueId }
            .sortedBy { if (it.publicationId == issue.publicationId) 0 else 1 }
            .drop((page - 1) * limit).take(limit)
    }

    private val paymentProfiles = objects("paymentProfiles").toMutableList()

    private fun account(accountId: Int?): UserDto =
        accounts.firstOrNull { it.user.id == accountId }?.user ?: throw ApiException(401, "Not signed in")

    private fun JSONObject.text(name: String): String? = if (isNull(name)) null else getString(name)

    /** The account's saved payment method, or null; an unknown account gives an [ApiException] with code 401. */
    fun getPaymentProfile(accountId: Int?): PaymentProfileDto? {
        val id = account(accountId).id
        return paymentProfiles.firstOrNull { it.getInt("accountId") == id }?.let {
            PaymentProfileDto(it.getLong("id"), it.text("provider"), it.text("firstName"), it.text("lastName"),
                it.text("last4"), it.text("emailPaypal"), it.text("address"), it.text("city"),
                it.text("provinceCode"), it.text("countryCode"))
        }
    }

    /** The account's subscriptions that renew by themselves. */
    fun getAutoRenewableSubscriptions(accountId: Int?): List<UserSubscriptionDto> {
        val id = account(accountId).id
        return objects("subscriptions").filter { it.getInt("accountId") == id && it.getBoolean("autoRenewable") }
            .map { UserSubscriptionDto(it.getInt("id"), it.getString("name"), true) }
    }

    /** Removes the account's payment method; one it does not hold gives an [ApiException] with code 404. */
    fun deletePaymentProfile(accountId: Int?, profileId: Long) {
        val id = account(accountId).id
        if (!paymentProfiles.removeAll { it.getInt("accountId") == id && it.getLong("id") == profileId }) {
            throw ApiException(404, "No such payment method")
        }
    }
}
