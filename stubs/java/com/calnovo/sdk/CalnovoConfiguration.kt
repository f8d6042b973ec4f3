// Stand-in for the reader SDK's configuration: it holds the listeners and trackers the app registers.
package com.calnovo.sdk

import android.content.Context
import app.sharing.listener.ShareArticleListener
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation

class CalnovoConfiguration private constructor(builder: Builder) {
    val trackers: List<Tracker> = builder.trackers.toList()
    val conversionBoxListener = builder.conversionBoxListener
    val paywallConversionButtonListener = builder.paywallConversionButtonListener
    val shareArticleListener = builder.shareArticleListener

    interface ConversionBoxListener {
        fun onConversionBoxClicked(context: Context, articleInformation: ArticleInformation, openReader: Boolean)
    }

    interface PaywallConversionButtonListener {
        fun onPaywallConversionButtonClicked(context: Context, articleInformation: PreviewArticleInformation)
    }

    /** Receives the reader's analytics events. */
    interface Tracker {
        fun trackEvent(name: String, params: Map<String, String>)
    }

    class Builder {
        internal val trackers = ArrayList<Tracker>()
        internal var conversionBoxListener: ConversionBoxListener? = null
        internal var paywallConversionButtonListener: PaywallConversionButtonListener? = null
        internal var shareArticleListener: ShareArticleListener? = null

        fun addTracker(tracker: Tracker) = apply { trackers.add(tracker) }
        fun setConversionBoxListener(listener: ConversionBoxListener) = apply { conversionBoxListener = listener }
        fun setPaywallConversionButtonListener(listener: PaywallConversionButtonListener) =
            apply { paywallConversionButtonListener = listener }
        fun setShareArticleListener(listener: ShareArticleListener?) = apply { shareArticleListener = listener }
        fun build() = CalnovoConfiguration(this)
    }
}
