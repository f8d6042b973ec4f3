/*
 * Turns the reader navigation options reported by ReaderCustomizationInteractor into list rows for
 * the how-to-navigate screen. getItems asks the interactor for its options and maps each one to an
 * ActionItem. That item gets a title, a description and an icon chosen by the option. The
 * interactor decides which options appear and in what order; this presenter only supplies their
 * text and artwork. Nothing is cached, so the items are rebuilt and their strings re-read on every
 * getItems call.
 */
package app.profile.presenter

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.watercolor.artist.R
import app.core.coroutines.CoroutineDispatchers
import app.navigation.AppNavigator
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.magazine.profile.SettingsInteractor
import app.profile.view.ActionItem
import app.profile.view.AboutView
import app.profile.view.ListItem
import app.profile.view.Icon.ItemIcon
import com.calnovo.analytics.domain.repository.AnalyticsRepository

class HowToNavigatePresenter(
    view: AboutView,
    private val resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: AnalyticsRepository,
    appNavigator: AppNavigator,
    private val readerCustomizationInteractor: ReaderCustomizationInteractor,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    /**
     * This is null, whereas the account and download presenters give a string resource for
     * screenId.
     */
    override val screenId: Int? = null

    /**
     * The when has no else branch and is used as an expression, so it must name every enum
     * constant. Adding an option to HowToNavigateOption fails compilation until a branch is added
     * here. Every branch builds an ActionItem with no onClick argument.
     */
    private fun getHowToNavigateItem(option: ReaderCustomizationInteractor.HowToNavigateOption): ListItem =
        when (option) {
            ReaderCustomizationInteractor.HowToNavigateOption.TAP_ON -> {
                ActionItem(
                    title = resourcesRepository.getString(R.string.tap_on_title),
                    secondaryText = resourcesRepository.getString(R.string.tap_on_description),
                    icon = ItemIcon(R.drawable.ic_how_to_nav_tap_on_screen)
                )
            }
            ReaderCustomizationInteractor.HowToNavigateOption.SWIPE -> {
                ActionItem(
                    title = resourcesRepository.getString(R.string.swipe_title),
                    secondaryText = resourcesRepository.getString(R.string.swipe_desc),
                    icon = ItemIcon(R.drawable.ic_how_to_nav_swipe_right_to_left)
                )
            }
            ReaderCustomizationInteractor.HowToNavigateOption.PDF_MODE -> {
                ActionItem(
                    title = resourcesRepository.getString(R.string.pdf_mode_title),
                    secondaryText = resourcesRepository.getString(R.string.pdf_mode_description),
                    icon = ItemIcon(R.drawable.ic_how_to_nav_pdf_mode)
                )
            }
            ReaderCustomizationInteractor.HowToNavigateOption.TEXT_MODE -> {
                ActionItem(
                    title = resourcesRepository.getString(R.string.text_mode_title),
                    secondaryText = resourcesRepository.getString(R.string.text_mode_description),
                    icon = ItemIcon(R.drawable.ic_how_to_nav_text_mode)
                )
            }
            ReaderCustomizationInteractor.HowToNavigateOption.TEXT_TOOLS -> {
                ActionItem(
                    title = resourcesRepository.getString(R.string.text_tools_title),
                    secondaryText = resourcesRepository.getString(R.string.text_tools_description),
                    icon = ItemIcon(R.drawable.ic_how_to_nav_text_tools)
                )
            }
            ReaderCustomizationInteractor.HowToNavigateOption.BOOKMARK -> {
                ActionItem(
                    title = resourcesRepository.getString(R.string.bookmark_title),
                    secondaryText = resourcesRepository.getString(R.string.bookmark_description),
                    icon = ItemIcon(R.drawable.ic_how_to_nav_bookmarks)
                )
            }
            // CONTENT_OVERVIEW uses the pages_overview strings, so its resource names differ from
            // the option name.
            ReaderCustomizationInteractor.HowToNavigateOption.CONTENT_OVERVIEW -> {
                ActionItem(
                    title = resourcesRepository.getString(R.string.pages_overview_title),
                    secondaryText = resourcesRepository.getString(R.string.pages_overview_description),
                    icon = ItemIcon(R.drawable.ic_how_to_nav_content_overview)
                )
            }
        }

    /**
     * map keeps the interactor's order and makes one row per option. An empty list gives an empty
     * screen, and a repeated option gives a repeated row.
     */
    private fun getHowToNavigateOptions(): List<ListItem> =
        readerCustomizationInteractor.getHowToNavigateOptions()
            .map { getHowToNavigateItem(it) }

    /**
     * The function is declared suspend to override the base; the body itself makes no suspending
     * call.
     */
    override suspend fun getItems() = getHowToNavigateOptions()
}
