/*
 * Robolectric tests for the list screens shown by `ProfileActivity`: the profile root, About,
 * Account, Preferences, Support and How to navigate. Helpers open a screen by its
 * `NavigationListScreen` name and wait for its rows. They read each row's visible texts, tap rows
 * by text and collect the intents that taps start. `useFactory` swaps the application component
 * for a delegate whose presenter factory has chosen collaborators replaced, which lets a test
 * change configuration, resources or interactors. Only screens opened after the swap see the
 * change. Tracked events, toasts, dialogs and popups are read from the shared application and
 * Robolectric shadows.
 */
package app.profile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.common.presentation.profile.view.ProfileActivity
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.core.database.repository.NewsstandsDatabaseRepository
import app.magazine.profile.NewsstandsInteractor
import app.magazine.profile.SettingsInteractor
import app.magazine.profile.UserProfileInteractor
import app.navigation.ChangePasswordActivity
import app.navigation.DestinationActivity
import app.navigation.FeaturedListActivity
import app.navigation.ThirdPartyLibrariesActivity
import app.navigation.WebViewActivity
import app.profile.presenter.NavigationListPresenterFactory
import app.profile.view.navigation.NavigationListScreen
import app.profile.view.navigation.NavigationListScreen.*
import app.trackedEvents
import app.visibleTexts
import app.waitFor
import com.calnovo.api.ApiException
import com.calnovo.api.CalnovoApiService
import com.calnovo.api.webservice.model.response.NewsstandDto
import com.calnovo.baseapplication.initialization.presentation.di.ApplicationComponent
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.watercolor.artist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    /**
     * Both are getters, not stored values. After `useFactory` they resolve through the replaced
     * component, so assertions read the same interactors that the screens were given.
     */
    private val factory get() = app.applicationComponent.navigationListPresenterFactory()
    private val library get() = factory.libraryInteractor

    private fun signIn() {
        // The user is written into the factory's own user repository, which the list presenters
        // read when deciding which rows to show.
        factory.userManagerRepository.user = CalnovoApiService(app).signIn("reader@example.com", "Secret123")
    }

    /** The list screens then get their presenters from [change]'s factory. */
    private fun useFactory(change: NavigationListPresenterFactory.() -> NavigationListPresenterFactory) {
        // The current graph is captured before reassignment, and the delegate forwards every other
        // member to it. Because `change` starts from the current factory, later calls stack on
        // earlier ones. In the purchase-options test, the second call keeps the first call's
        // configuration and swaps only the newsstand.
        val graph = app.applicationComponent
        val changed = graph.navigationListPresenterFactory().change()
        app.applicationComponent = object : ApplicationComponent by graph {
            override fun navigationListPresenterFactory() = changed
        }
    }

    private fun open(screen: NavigationListScreen? = null): ProfileActivity {
        // The screen's name is passed as both arguments of `ProfileActivity.intent`. Without a
        // screen, a plain intent opens the root profile list.
        val intent = screen?.let { ProfileActivity.intent(app, it.name, it.name) } ?: Intent(app, ProfileActivity::class.java)
        // Rows are filled in after `setup()` returns, so `open` polls until at least one row
        // exists.
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get().also { a -> waitFor { a.rows().isNotEmpty() } }
    }

    private fun ProfileActivity.rows(): List<View> {
        // The list is taken to be the first child of the content view's first child, and every
        // child of it counts as one row.
        val list = (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun ProfileActivity.texts() = rows().map { visibleTexts(it) }
    /**
     * `first` throws when no row contains the text, which fails the test on a missing row.
     */
    private fun ProfileActivity.row(text: String) = rows().first { text in visibleTexts(it) }
    /**
     * Idling the main looper after the click lets the tap's posted work, such as starting an
     * activity or showing a popup, run before the caller checks.
     */
    private fun ProfileActivity.tap(text: String) = row(text).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
    private fun ProfileActivity.started(): Intent {
        // Starting can be delayed, so the next started intent is peeked until one exists. It is
        // then consumed, so the following `started()` call returns the next one.
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity
    }
    private fun ProfileActivity.startedForResult() =
        shadowOf(this).nextStartedActivityForResult.also { shadowOf(this).nextStartedActivity }
    /**
     * A switch row's first child is taken to be its `SwitchCompat`.
     */
    private fun ProfileActivity.switch(title: String) = row(title).let { (it as ViewGroup).getChildAt(0) as SwitchCompat }
    private fun ProfileActivity.choose(row: String, option: Int) {
        tap(row)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the menu item whose id is `option`, as if
        // that item were picked.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(option))
    }
    /**
     * `shows` waits for the text in the whole window and then checks once more, returning a
     * boolean that callers can assert.
     */
    private fun ProfileActivity.shows(text: String) = waitFor { text in visibleTexts(window.decorView) }
        .let { text in visibleTexts(window.decorView) }
    /**
     * Loading counts as true only when a dialog has been shown and is still showing.
     */
    private fun loading() = ShadowDialog.getLatestDialog()?.isShowing == true
    private fun Intent.className() = component!!.className

    @Test
    fun profileListSignedOutAndSignedIn() {
        val signedOut = open()
        // Signed out, the root has five rows, and only Store has a second text. Its tag holds the
        // region image address built from the en_US locale.
        assertEquals(listOf(listOf("Sign in"), listOf("Preferences"), listOf("Support"), listOf("About"),
            listOf("Store", "Watercolor Artist")), signedOut.texts())
        assertEquals("https://static.watercolorartist.example/regions/en_US.png", signedOut.row("Store").tag)
        assertTrue("screen More/Profile" in trackedEvents())
        // Sign in starts authentication for result 1001, with the prompt text and
        // `source_screen=settings` as extras.
        signedOut.tap("Sign in")
        val signIn = signedOut.startedForResult()
        assertEquals("app.authentication.signup.view.AuthenticationActivity", signIn.intent.className())
        assertEquals(1001, signIn.requestCode)
        assertEquals("Sign in to start reading", signIn.intent.getStringExtra("sign_in_called_from"))
        assertEquals("settings", signIn.intent.getStringExtra("source_screen"))
        signedOut.tap("Store")
        assertEquals("Store", signedOut.started().getStringExtra(DestinationActivity.EXTRA_TITLE))
        assertTrue("event ClickInternationalStores {}" in trackedEvents())

        signIn()
        val profile = open()
        // Signed in, the first row shows the user's e-mail, and Payment information and Favourites
        // appear.
        assertEquals(listOf("reader@example.com", "Payment information", "Favourites", "Preferences", "Support", "About", "Store"),
            profile.texts().map { it.first() })
        profile.tap("reader@example.com")
        // The e-mail row opens the ACCOUNT screen through `EXTRA_SCREEN`.
        assertEquals(ACCOUNT.name, profile.started().getStringExtra(ProfileActivity.EXTRA_SCREEN))
        profile.tap("Payment information")
        val payment = profile.started()
        assertEquals("com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivity", payment.className())
        assertEquals("settings", payment.getStringExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN"))
        profile.tap("Favourites")
        val favourites = profile.started()
        assertEquals("Favourites", favourites.getStringExtra(FeaturedListActivity.EXTRA_NAME))
        assertTrue("event ClickFavoritesList {storefront=Profile}" in trackedEvents())
        // The Favourites intent is enough to build the featured list, which then shows its title.
        val followed = Robolectric.buildActivity(FeaturedListActivity::class.java, favourites).setup().get()
        assertTrue("Favourites" in visibleTexts(followed.window.decorView))
        profile.tap("Preferences")
        assertEquals(PREFERENCES.name, profile.started().getStringExtra(ProfileActivity.EXTRA_SCREEN))
    }

    @Test
    fun profileRulesForPurchaseOptionsSocialLoginAndLocale() {
        signIn()
        useFactory {
            copy(configurationRepository = object : ConfigurationRepository(app) {
                override fun isGiapMigrationEnabled() = true
                override fun isGoogleIapAvailable() = true
                override fun isCustomIapAvailable() = false
                override fun isFavoritesEnabled() = false
                override fun isSocialLoginEnabled() = true
            }, newsstandsInteractor = object : NewsstandsInteractor(NewsstandsDatabaseRepository(CalnovoApiService(app), userManagerRepository)) {
                override suspend fun getCurrentNewsstand() = NewsstandDto(2, "Aquarelle", "zh_Hant_TW")
            })
        }
        val profile = open()
        // With this configuration, the first row reads "Account" instead of the e-mail, and
        // Favourites is gone.
        assertEquals(listOf("Account", "Payment information", "Preferences", "Support", "About", "Store"),
            profile.texts().map { it.first() })
        // For locale zh_Hant_TW the region image name keeps zh_Hant. For plain fr it becomes an
        // underscore alone.
        assertEquals("https://static.watercolorartist.example/regions/zh_Hant.png", profile.row("Store").tag)
        profile.tap("Payment information")
        // Payment information now opens a destination screen with a store-purchases title instead
        // of the payment summary.
        assertEquals("Purchases from Google Play", profile.started().getStringExtra(DestinationActivity.EXTRA_TITLE))

        useFactory {
            copy(newsstandsInteractor = object : NewsstandsInteractor(NewsstandsDatabaseRepository(CalnovoApiService(app), userManagerRepository)) {
                override suspend fun getCurrentNewsstand() = NewsstandDto(3, "Aquarelle", "fr")
            })
        }
        assertEquals("https://static.watercolorartist.example/regions/_.png", open().row("Store").tag)
    }

    @Test
    fun aboutListsPagesAndTheVersionTogglesTestMode() {
        val about = open(ABOUT)
        // About lists four pages, then a version row with the app version and the reader engine
        // version.
        assertEquals(listOf(listOf("Terms of service"), listOf("Privacy policy"), listOf("Third-party libraries"),
            listOf("California privacy rights"), listOf("1.0", "Reader engine v1.47.2")), about.texts())
        about.tap("Terms of service")
        val terms = about.started()
        assertEquals("https://watercolorartist.example/terms", terms.getStringExtra(WebViewActivity.EXTRA_URL))
        // Opening the terms page logs `ClickTermsAndConditions` with `source_screen=settings`.
        assertTrue("event ClickTermsAndConditions {source_screen=settings}" in trackedEvents())
        about.tap("California privacy rights")
        assertEquals("https://watercolorartist.example/ccpa", about.started().getStringExtra(WebViewActivity.EXTRA_URL))
        about.tap("Third-party libraries")
        val libraries = Robolectric.buildActivity(ThirdPartyLibrariesActivity::class.java, about.started()).setup().get()
        assertTrue(visibleTexts(libraries.window.decorView).containsAll(listOf("Dagger", "Facebook Platform License")))

        // Ten taps on the version row show nothing. The eleventh turns test mode on and shows a
        // toast.
        repeat(10) { about.tap("1.0") }
        assertNull(ShadowToast.getLatestToast())
        about.tap("1.0")
        assertEquals("Test mode enabled", ShadowToast.getTextOfLatestToast())
        assertTrue(factory.settingsInteractor.isTestModeEnabled())
        repeat(10) { about.tap("1.0") }
        // After a toggle the tap count starts again. Ten more taps add no toast, so the count
        // stays at 1, and the eleventh turns test mode off.
        assertEquals(1, ShadowToast.shownToastCount())
        about.tap("1.0")
        assertEquals("Test mode disabled", ShadowToast.getTextOfLatestToast())
        assertFalse(factory.settingsInteractor.isTestModeEnabled())
    }

    @Test
    fun aboutListsOnlyCustomPagesWhenOneIsSet() {
        useFactory {
            copy(configurationRepository = object : ConfigurationRepository(app) {
                // A custom privacy policy with an empty CCPA address hides the terms and
                // California rows, and the do-not-sell address adds its own row.
                override val customPrivacyPolicyUrl = "https://publisher.example/privacy"
                override val ccpaUrl = ""
                override val doNotSellDataUrl = "https://publisher.example/do-not-sell"
            })
        }
        val about = open(ABOUT)
        assertEquals(listOf("Privacy policy", "Third-party libraries", "Do not sell my personal information", "1.0"),
            about.texts().map { it.first() })
        about.tap("Privacy policy")
        // The privacy row opens the custom page instead of the default one.
        assertEquals("https://publisher.example/privacy", about.started().getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun accountListsTheUserAndSignsOut() {
        signIn()
        val account = open(ACCOUNT)
        // The account rows do not all appear at once, so the test waits for all four.
        waitFor { account.texts().size == 4 }
        assertEquals(listOf(listOf("reader@example.com"), listOf("User ID"), listOf("Change password"), listOf("Sign out")),
            account.texts())
        account.tap("User ID")
        val userId = account.started()
        // User ID opens another `ProfileActivity` whose single row is the user's id, here 1.
        assertEquals(listOf(listOf("1")), Robolectric.buildActivity(ProfileActivity::class.java, userId).setup().get()
            .let { waitFor { it.rows().isNotEmpty() }; it.texts() })
        account.tap("Change password")
        assertEquals(ChangePasswordActivity::class.java.name, account.started().className())

        account.tap("Sign out")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { account.isFinishing }
        assertEquals(-1, shadowOf(account).resultCode)
        assertFalse(factory.userManagerRepository.isUserLogged())
        assertTrue(CalnovoPro.sdk().library.syncStopped)
        assertFalse(loading())
    }

    @Test
    fun accountRulesForChangePasswordAndSignOutError() {
        signIn()
        useFactory {
            copy(resourcesRepository = object : ResourcesRepository(app) {
                // Only `allow_change_password` is forced false, and every other resource is read
                // as before. That removes the Change password row.
                override fun getBoolean(id: Int) = id != R.bool.allow_change_password && super.getBoolean(id)
            }, userProfileInteractor = object : UserProfileInteractor(userManagerRepository, configurationRepository) {
                // Every sign-out attempt fails with a server error.
                override suspend fun logoutUser(): Unit = throw ApiException(500, "Server down")
            })
        }
        val account = open(ACCOUNT)
        waitFor { account.texts().size == 3 }
        assertEquals(listOf("reader@example.com", "User ID", "Sign out"), account.texts().map { it.first() })
        account.tap("Sign out")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A failed sign-out shows the generic error, closes the loading dialog and keeps the
        // screen open.
        assertTrue(account.shows("Something went wrong. Please try again."))
        assertFalse(loading())
        assertFalse(account.isFinishing)
    }

    @Test
    fun downloadPreferenceShowsAndStoresCellularDownloads() {
        val preferences = open(PREFERENCES)
        // Mobile-data downloads start off, and switching them on is stored in the library
        // interactor.
        assertFalse(preferences.switch("Use mobile data").isChecked)
        preferences.switch("Use mobile data").performClick()
        assertTrue(library.getDownloadUsingCellular())
        assertTrue("screen More/Download Preferences" in trackedEvents())
    }

    @Test
    fun howToNavigateListsTheReaderOptionsInOrder() {
        val rows = open(HOW_TO_NAVIGATE)
        // How to navigate lists the reader options in this order, each with a description as its
        // second text.
        assertEquals(listOf("Tap", "Swipe", "Page view", "Text view", "Text tools", "Bookmarks", "Contents"),
            rows.texts().map { it.first() })
        assertEquals("Swipe from right to left for the next page", rows.texts()[1][1])
        // Every row's title carries a left-hand icon.
        rows.rows().forEach { assertNotNull(it.findViewById<TextView>(R.id.title).compoundDrawables[0]) }
    }

    @Test
    fun libraryPreferencesSyncAutoDownloadAndAutoDelete() {
        val preferences = open(PREFERENCES)
        // Signed out, Sync library asks for sign-in with request code 1008. After signing in, the
        // same row opens the sync screen.
        preferences.tap("Sync library")
        val signIn = preferences.startedForResult()
        assertEquals(1008, signIn.requestCode)
        signIn()
        preferences.tap("Sync library")
        assertEquals("Sync library", preferences.started().getStringExtra(DestinationActivity.EXTRA_TITLE))

        preferences.switch("Download new issues").performClick()
        assertTrue(library.getAutomaticallyDownloadIssues())
        // Auto-delete reads Never until the week option is picked from the popup.
        assertTrue("Never" in visibleTexts(preferences.row("Delete downloads")))
        preferences.choose("Delete downloads", R.id.delete_download_week)
        assertEquals(AutoDeleteMode.WEEK, library.getAutoDeleteMode())

        useFactory { copy(configurationRepository = object : ConfigurationRepository(app) {
            override fun isAutoDownloadSupported() = false
        }) }
        // When auto-download is unsupported, the Download new issues row is left out.
        assertTrue(open(PREFERENCES).rows().none { "Download new issues" in visibleTexts(it) })
    }

    @Test
    fun readerPreferencesThumbnailsAndReadingMode() {
        val preferences = open(PREFERENCES)
        // Thumbnail navigation starts on, and one tap stores it as off.
        assertTrue(preferences.switch("Thumbnail navigation").isChecked)
        preferences.switch("Thumbnail navigation").performClick()
        assertFalse(library.enableThumbnailNavigation)
        assertTrue("Page view" in visibleTexts(preferences.row("Reading mode")))
        preferences.tap("Reading mode")
        val options = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(listOf("Page view", "Text view"), (0 until options.size()).map { options.getItem(it).title.toString() })
        // The reading-mode popup's item ids are the `ReadMode` values, so picking the text mode's
        // id stores that value as the default.
        preferences.choose("Reading mode", ReadMode.TEXT.value)
        assertEquals(ReadMode.TEXT.value, library.defaultReadingMode)
    }

    @Test
    fun supportOpensHelpFaqLinkAndContact() {
        val support = open(SUPPORT)
        // Support lists four rows.
        assertEquals(listOf("How to navigate", "FAQ", "Website", "Contact us"), support.texts().map { it.first() })
        support.tap("How to navigate")
        assertEquals(HOW_TO_NAVIGATE.name, support.started().getStringExtra(ProfileActivity.EXTRA_SCREEN))
        support.tap("FAQ")
        val help = support.started()
        assertEquals("Help centre", help.getStringExtra(WebViewActivity.EXTRA_TITLE))
        // FAQ opens the help centre with the app, client, categories and contact flag in its
        // query.
        assertTrue(help.getStringExtra(WebViewActivity.EXTRA_URL)!!.startsWith(
            "https://help.watercolorartist.example/hc?app=Watercolor%20Artist&app_id=watercolor-artist-android&" +
                "client_id=watercolor_artist_mobile&categories=Reading%2CSubscriptions&contact_us=true&app_name="))
        support.tap("Website")
        assertEquals("https://watercolorartist.example", support.started().getStringExtra(WebViewActivity.EXTRA_URL))
        support.tap("Contact us")
        // The contact page address carries the current newsstand id, 1.
        assertTrue(support.started().getStringExtra(WebViewActivity.EXTRA_URL)!!.contains("&newsstand_id=1"))

        // With no active network, FAQ shows a no-connection message instead of opening a page.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        support.tap("FAQ")
        assertTrue(support.shows("No connection. Check your network and try again."))
    }

    @Test
    fun contactUsFallsBackToTheContactUrlThenEmail() {
        // `hasUrl` is read on every call of `hasContactUsUrl`, so flipping it mid-test changes
        // what the next Contact us tap does.
        var hasUrl = true
        useFactory {
            copy(resourcesRepository = object : ResourcesRepository(app) {
                // Hiding the help centre's own contact option and turning off external links
                // leaves three rows, without Website.
                override fun getBoolean(id: Int) = id != R.bool.zendesk_show_contact_us && super.getBoolean(id)
            }, settingsInteractor = object : SettingsInteractor(app, CalnovoApiService(app), userManagerRepository) {
                override fun hasContactUsUrl() = hasUrl
            }, configurationRepository = object : ConfigurationRepository(app) {
                override fun isExternalUrlEnabled() = false
            })
        }
        val support = open(SUPPORT)
        assertEquals(listOf("How to navigate", "FAQ", "Contact us"), support.texts().map { it.first() })
        // While a contact address exists, Contact us opens it in a web view and logs
        // `ClickContactUs`.
        support.tap("Contact us")
        val page = support.started()
        assertEquals("Contact us", page.getStringExtra(WebViewActivity.EXTRA_TITLE))
        assertTrue(page.getStringExtra(WebViewActivity.EXTRA_URL)!!.startsWith("https://watercolorartist.example/contact?app_name="))
        assertTrue("event ClickContactUs {}" in trackedEvents())

        hasUrl = false
        support.tap("Contact us")
        // Without one, the tap starts a chooser around a `SENDTO` mail intent. The intent is
        // addressed to support, has the app name as subject, and includes the newsstand id in its
        // body.
        val email = support.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:support@watercolorartist.example", email.dataString)
        assertEquals("Watercolor Artist", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("newsstand_id: 1"))
    }
}
