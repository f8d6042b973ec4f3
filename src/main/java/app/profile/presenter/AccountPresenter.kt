/*
 * Builds the account screen's rows: an e-mail row, a user id row, an optional change-password row
 * and a sign-out row, in that order. The three fixed rows are lazy, so their strings and the
 * change-password flag are read once, on first use, and then reused. The e-mail row is rebuilt on
 * each getItems call. Each tap records a click event before it navigates or opens the sign-out
 * dialog. signOut logs the user out in a background task and then closes the screen with
 * RESULT_OK.
 */
package app.profile.presenter

import android.app.Activity
import com.gigya.android.sdk.Gigya
import com.watercolor.artist.R
import app.core.coroutines.CoroutineDispatchers
import app.navigation.AppNavigator
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.magazine.profile.SettingsInteractor
import app.magazine.profile.UserProfileInteractor
import app.profile.view.ActionItem
import app.profile.view.AboutView
import app.profile.view.ListItem
import app.profile.view.Icon.ItemIcon
import app.profile.view.navigation.NavigationListScreen
import app.profile.view.navigation.SignOutDialogView
import com.calnovo.analytics.domain.repository.AnalyticsRepository

class AccountPresenter(
    view: AboutView,
    configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    settingsInteractor: SettingsInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    calnovoAnalyticsRepository: AnalyticsRepository,
    private val appNavigator: AppNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
        appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers) {

    override val screenId = R.string.an_screen_account

    private val userIdItem: ListItem by lazy {
        ActionItem(
            resourcesRepository.getString(R.string.profile_account_userid),
            onClick = {
                trackClick(R.string.an_click_user_id)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_account_userid),
                    NavigationListScreen.USER_ID
                )
            }
        )
    }
    /**
     * This is null when the allow_change_password boolean resource is false, so that slot in
     * getItems holds null instead of an item. Because the property is lazy, the flag is checked
     * only once.
     */
    private val changePasswordItem: ListItem? by lazy {
        if (resourcesRepository.getBoolean(R.bool.allow_change_password)) {
            ActionItem(
                resourcesRepository.getString(R.string.profile_account_changepassword),
                onClick = {
                    trackClick(R.string.an_click_change_password_user_profile)
                    appNavigator.navigateToChangePassword()
                }
            )
        } else {
            null
        }
    }
    private val signOutItem: ListItem by lazy {
        ActionItem(
            resourcesRepository.getString(R.string.profile_account_signout),
            onClick = {
                trackClick(R.string.an_click_sign_out_user_profile)
                (view as? SignOutDialogView)?.showSignOutDialog()
            }
        )
    }

    // Accounts signed in through a social network show no e-mail item
    private suspend fun getEmailItem(): ListItem? {
        return if (hasSocialAccount()) {
            null
        } else {
            ActionItem(
                title = getEmail(),
                icon = ItemIcon(
                    resourceId = R.drawable.ic_account_circle_black_24_px
                )
            )
        }
    }

    override suspend fun getItems() = listOf(
        getEmailItem(),
        userIdItem,
        changePasswordItem,
        signOutItem
    )

    fun signOut() {
        // Loading is shown before the task starts, and it is hidden again on both the success path
        // and the error path.
        view.showLoading()
        // stopLibrarySync runs after logoutUser inside the same execute block, so it is skipped if
        // logoutUser throws.
        runTask(
            execute = {
                userProfileInteractor.logoutUser()
                view.stopLibrarySync()
            },
            onSuccess = {
                if (userProfileInteractor.hasGigya()) {
                    // The Gigya SDK session is ended only when the interactor reports that Gigya
                    // is in use, and only after logoutUser and stopLibrarySync have both returned.
                    Gigya.getInstance().logout()
                }
                view.hideLoading()
                appNavigator.finishWithResult(Activity.RESULT_OK)
            },
            onError = {
                view.hideLoading()
                view.onUnexpectedError()
            },
            dispatchers = coroutineDispatchers
        )
    }
}
