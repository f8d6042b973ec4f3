// Stand-in for the reader SDK's customization interactor (see CalnovoPro.kt): it lists the reader's
// navigation gestures and tools for the reading modes it is given ("pdf", "html").
package com.calnovo.sdk.domain.interactor

class ReaderCustomizationInteractor(private val readingModes: List<String>) {

    enum class HowToNavigateOption { TAP_ON, SWIPE, PDF_MODE, TEXT_MODE, TEXT_TOOLS, BOOKMARK, CONTENT_OVERVIEW }

    /** Tap and swipe, the modes' own options (text mode brings its tools), then bookmarks and the overview. */
    fun getHowToNavigateOptions(): List<HowToNavigateOption> = listOfNotNull(
        HowToNavigateOption.TAP_ON,
        HowToNavigateOption.SWIPE,
        HowToNavigateOption.PDF_MODE.takeIf { "pdf" in readingModes },
        HowToNavigateOption.TEXT_MODE.takeIf { "html" in readingModes },
        HowToNavigateOption.TEXT_TOOLS.takeIf { "html" in readingModes },
        HowToNavigateOption.BOOKMARK,
        HowToNavigateOption.CONTENT_OVERVIEW
    )
}
