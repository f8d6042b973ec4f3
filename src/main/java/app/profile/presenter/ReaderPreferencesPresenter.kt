/*
 * Builds the reader-preferences list of a title, a thumbnail-navigation toggle and a default
 * reading-mode choice, and writes each user change straight back through preferencesInteractor.
 * The offered modes come from preferencesInteractor.readingModes, and each option carries a
 * ReadMode integer that mapOptionToReadMode turns back into a ReadMode when saved. The toggle
 * state and the selected mode are read once, when the presenter is built.
 */
package app.profile.presenter

import app.core.repository.ConfigurationRepository
import app.core.coroutines.CoroutineDispatchers
import app.magazine.profile.LibraryInteractor
import app.magazine.profile.SettingsInteractor
import app.navigation.AppNavigator
import app.profile.view.AboutView
import app.profile.view.AutoDownloadSection
import app.profile.view.DeleteDownloadsSection
import app.profile.view.ListItem
import app.profile.view.ReadingModeOption
import app.profile.view.SectionTitleItem
import app.core.repository.resources.ResourcesRepository
import com.watercolor.artist.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

class ReaderPreferencesPresenter(
  view: AboutView,
  private val resourcesRepository: ResourcesRepository,
  configurationRepository: ConfigurationRepository,
  settingsInteractor: SettingsInteractor,
  calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
  appNavigator: AppNavigator,
  private val preferencesInteractor: LibraryInteractor,
  coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
  view,
  appNavigator,
  configurationRepository,
  settingsInteractor,
  calnovoAnalyticsRepository,
  coroutineDispatchers
) {

  companion object {
    private const val PDF = "pdf"
    /**
     * The text mode is listed in readingModes under "html", so entries are matched against this
     * raw string and not against "text".
     */
    private const val TEXT = "html"
  }

  override val screenId = R.string.an_screen_reader_preferences

  /**
   * Keeps the order of readingModes and drops every entry that is neither PDF nor TEXT. For
   * example, ["html", "epub", "pdf"] gives [text option, pdf option], and an empty or unmatched
   * list gives no options.
   */
  private val defaultReadingModeOptions: List<ReadingModeOption> by lazy {
    preferencesInteractor.readingModes
      .mapNotNull {
        when (it) {
          // The option value is the ReadMode integer, which is what onSelected of
          // defaultReadingMode later receives.
          PDF -> ReadingModeOption(resourcesRepository.getString(R.string.pdf_reading_mode), ReadMode.PDF.value)
          TEXT -> ReadingModeOption(resourcesRepository.getString(R.string.text_reading_mode), ReadMode.TEXT.value)
          else -> null
        }
      }
  }

  private val titleSection = SectionTitleItem(resourcesRepository.getString(R.string.profile_preferences_reader))

  /**
   * checked is read from the interactor only here, so this item keeps its starting value while
   * onSelected saves each change.
   */
  private val thumbNav = AutoDownloadSection(
    title = resourcesRepository.getString(R.string.profile_preferences_reader_thumbnail_title),
    description = resourcesRepository.getString(R.string.profile_preferences_peader_thumbnail_description),
    onSelected = { preferencesInteractor.saveEnableThumbnailNavigation(it) },
    checked = preferencesInteractor.enableThumbnailNavigation
  )

  /**
   * This initializer reads defaultReadingModeOptions, so the lazy list is computed while the
   * presenter is built, not on first getItems.
   */
  private val defaultReadingMode = DeleteDownloadsSection(
    title = resourcesRepository.getString(R.string.profile_preferences_reader_reading_mode_title),
    description = resourcesRepository.getString(R.string.profile_preferences_reader_reading_mode_description),
    onSelected = { preferencesInteractor.saveDefaultReadingMode(it.mapOptionToReadMode()) },
    options = defaultReadingModeOptions,
    selected = preferencesInteractor.defaultReadingMode
  )

  // Unknown option values fall back to PDF
  private fun Int.mapOptionToReadMode(): ReadMode {
    return when (this) {
      ReadMode.PDF.value -> ReadMode.PDF
      ReadMode.TEXT.value -> ReadMode.TEXT
      else -> ReadMode.PDF
    }
  }

  /**
   * Returns the same three item instances on every call, in this fixed order.
   */
  override suspend fun getItems(): List<ListItem> = listOf(
      titleSection,
      thumbNav,
      defaultReadingMode
    )
}
