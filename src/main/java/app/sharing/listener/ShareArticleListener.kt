package app.sharing.listener

import com.calnovo.sdk.domain.model.external.ArticleInformation

/** Shares an article the reader hands over; [branch] tells the Branch listener from the default one. */
class ShareArticleListener(val branch: Boolean, private val share: (String) -> Unit) {
    fun onShareArticle(article: ArticleInformation) = share("${article.title} - ${article.publicationName}")
}
