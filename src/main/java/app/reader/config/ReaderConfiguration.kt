package app.reader.config

import com.calnovo.sdk.CalnovoConfiguration

/** The reader's configuration with the app's conversion, paywall and share listeners. */
internal fun createReaderConfiguration(readerSetup: ReaderSetup): CalnovoConfiguration.Builder =
    CalnovoConfiguration.Builder()
        .setConversionBoxListener(ReaderConversionBoxListener(readerSetup))
        .setPaywallConversionButtonListener(PaywallConversionListener(readerSetup))
        .setShareArticleListener(readerSetup.getShareArticleListener())
