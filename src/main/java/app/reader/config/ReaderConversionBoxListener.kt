/*
 * Handles a click on a conversion box in the article reader. It opens the magazine profile for the
 * article's issue and then logs a CTA click, forwarding the openReader choice to both calls.
 */
package app.reader.config

import android.content.Context
import com.watercolor.artist.R
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.domain.model.external.ArticleInformation

internal class ReaderConversionBoxListener(
    val readerSetup: ReaderSetup
) : CalnovoConfiguration.ConversionBoxListener {

    override fun onConversionBoxClicked(context: Context, articleInformation: ArticleInformation, openReader: Boolean) {
        // openReader decides whether the profile also launches the reader.
        readerSetup.startMagazineProfileFromConvertBox(articleInformation.issueId, articleInformation.publicationId, openReader)
        // destScreen mirrors openReader, so the event names the issue reader when true and the
        // issue profile otherwise. paywall is always false on this path.
        readerSetup.trackClickCTAArticleReader(
            publicationId = articleInformation.publicationId,
            issueId = articleInformation.issueId,
            articleId = articleInformation.id,
            articleName = articleInformation.title,
            publicationName = articleInformation.publicationName,
            sourceScreen = readerSetup.resourcesRepository.getString(R.string.an_screen_article_reader),
            destScreen = openReader,
            paywall = false,
            featuredArticle = articleInformation.isFeaturedArticle
        )
    }
}
