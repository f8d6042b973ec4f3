// Stand-in for the maker's web API client and its server: one in-process service that does the
// server's work on the catalogue in stubs/res/raw/calnovo_api_data.json.
package com.calnovo.api

import android.content.Context
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.NewsstandDto
import com.calnovo.api.webservice.model.response.StoryDto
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

    /** The stories of an issue that belongs to the newsstand, in the data's order, at most [limit]. */
    fun getTocStories(newsstandId: Int, issueId: Int, limit: Int): List<StoryDto> {
        if (getIssues(newsstandId).none { it.id == issueId }) return emptyList()
        return objects("stories").filter { it.getInt("issueId") == issueId }.take(limit)
            .map { StoryDto(it.getInt("id"), it.getInt("issueId"), it.getString("title")) }
    }

    /** The newsstand's other issues, the same publication's first, one page of [limit]. */
    fun getRecommendations(issueId: Int, limit: Int, page: Int): List<IssueItemDto> {
        val issue = getIssue(issueId) ?: return emptyList()
        return getIssues(issue.newsstandId).filter { it.id != issueId }
            .sortedBy { if (it.publicationId == issue.publicationId) 0 else 1 }
            .drop((page - 1) * limit).take(limit)
    }
}
