/*
 * Reacts to the paywall conversion button on a previewed article. It opens the magazine profile
 * for the article's issue without launching the reader, then logs a CTA click through ReaderSetup
 * with the paywall flag set.
 */
package app.reader.config

import android.content.Context
import com.watercolor.artist.R
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation

internal class PaywallConversionListener(
    val readerSetup: ReaderSetup
) : CalnovoConfiguration.PaywallConversionButtonListener {

    override fun onPaywallConversionButtonClicked(context: Context, articleInformation: PreviewArticleInformation) {
        // Passes false for openReader, so the profile intent never carries the open-reader extra.
        readerSetup.startMagazineProfileFromConvertBox(articleInformation.issueId, articleInformation.publicationId, false)
        // destScreen false makes the event name the issue profile as destination, matching the
        // screen just opened.
        readerSetup.trackClickCTAArticleReader(
            publicationId = articleInformation.publicationId,
            issueId = articleInformation.issueId,
            articleId = articleInformation.id,
            articleName = articleInformation.title,
            publicationName = articleInformation.publicationName,
            sourceScreen = readerSetup.resourcesRepository.getString(R.string.an_screen_article_reader),
            destScreen = false,
            paywall = true,
            featuredArticle = false
        )
    }
}
