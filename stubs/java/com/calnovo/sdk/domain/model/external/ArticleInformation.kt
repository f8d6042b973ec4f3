// Stand-in for the reader SDK's article models, as the reader reports them to the app.
package com.calnovo.sdk.domain.model.external

data class ArticleInformation(
    val id: Int,
    val issueId: Int,
    val publicationId: Int,
    val title: String,
    val publicationName: String,
    val isFeaturedArticle: Boolean
)

data class PreviewArticleInformation(
    val id: Int,
    val issueId: Int,
    val publicationId: Int,
    val title: String,
    val publicationName: String
)
