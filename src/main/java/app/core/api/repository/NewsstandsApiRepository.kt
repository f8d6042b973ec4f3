package app.core.api.repository

import com.calnovo.api.CalnovoApiService
import javax.inject.Inject

/** The catalogue calls of the web API. */
class NewsstandsApiRepository @Inject constructor(private val api: CalnovoApiService) {
    fun getTocStories(newsstandId: Int, issueId: Int, limit: Int) = api.getTocStories(newsstandId, issueId, limit)
    fun getIssue(issueId: Int) = api.getIssue(issueId)
}
