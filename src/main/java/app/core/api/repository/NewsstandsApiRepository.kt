/*
 * Passes each request straight to the injected API service with its arguments unchanged, adding no
 * caching, threading or error handling, so callers get whatever the service returns or throws.
 */
package app.core.api.repository

import com.calnovo.api.CalnovoApiService
import javax.inject.Inject

/** The catalogue calls of the web API. */
class NewsstandsApiRepository @Inject constructor(private val api: CalnovoApiService) {
    fun getTocStories(newsstandId: Int, issueId: Int, limit: Int) = api.getTocStories(newsstandId, issueId, limit)
    fun getIssue(issueId: Int) = api.getIssue(issueId)
    fun getStorefront(newsstandId: Int) = api.getStorefront(newsstandId)
    fun getStory(storyId: Int) = api.getStory(storyId)
    fun getSubscriptionOffers(newsstandId: Int) = api.getSubscriptionOffers(newsstandId)
}
