/*
 * Fetches recommended issues from the web API and reports recommendation events through the shared
 * AnalyticsTracker. Each event has a name, and all of its parameters are strings.
 */
package app.magazine.profile

import app.core.analytics.tracking.events.AnalyticsTracker
import app.core.repository.ConfigurationRepository
import com.calnovo.api.CalnovoApiService
import com.calnovo.api.webservice.model.response.IssueItemDto
import javax.inject.Inject

/** Recommended issues from the web API; each recommendation event goes to the tracker. */
class RecommendationsInteractor @Inject constructor(
    private val api: CalnovoApiService,
    configurationRepository: ConfigurationRepository
) {
    /**
     * Read once at construction, so this instance does not see a later configuration change.
     */
    val areRecommendationsEnabled = configurationRepository.areRecommendationsEnabled()

    fun getRecommendations(issueId: Int, limit: Int, page: Int, scenarioId: String): List<IssueItemDto> =
        api.getRecommendations(issueId, limit, page)

    /**
     * A null recId is sent as an empty string, so the rec parameter is always present.
     */
    fun trackRecClickEvent(scenarioId: String, publicationId: Int, recId: Int?) =
        track("RecClick", "scenario" to scenarioId, "publication" to "$publicationId", "rec" to "${recId ?: ""}")

    fun trackViewEvent(publicationId: Int) = track("RecView", "publication" to "$publicationId")

    fun trackReadEvent(publicationId: Int, issueId: Int) =
        track("RecRead", "publication" to "$publicationId", "issue" to "$issueId")

    fun trackBuyInitEvent(publicationId: Int, issueId: Int?, productType: Int) =
        track("RecBuyInit", "publication" to "$publicationId", "issue" to "${issueId ?: ""}", "type" to "$productType")

    /**
     * Ids are joined with commas, so [3, 7] gives "3,7".
     */
    fun trackShowRecommendActionEvent(scenarioId: String, publicationIds: List<Int>) =
        track("RecShow", "scenario" to scenarioId, "publications" to publicationIds.joinToString(","))

    /**
     * The pairs become a map; if a key repeated, the last pair would win.
     */
    private fun track(name: String, vararg params: Pair<String, String>) = AnalyticsTracker.trackEvent(name, mapOf(*params))
}
