/*
 * Builds and starts the reader SDK and serves the two conversion listeners. initializeReader
 * builds the lazily created configuration and initializes CalnovoPro with API credentials read
 * from resources. It then points each download notification state at a home-screen or
 * profile-screen intent. addAnalyticTracker adds trackers to that same builder. The listeners call
 * startMagazineProfileFromConvertBox and then trackClickCTAArticleReader, and both of these read
 * their keys and screen names from resourcesRepository.
 */
package app.reader.config

import android.content.Intent
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.watercolor.artist.R
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.sdk.R as SdkR
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import app.core.analytics.tracking.events.AnalyticsTracker
import app.common.domain.sharing.SharingRepositoryInteractor
import app.common.data.reader.ReaderConfigurationRepository
import app.common.presentation.application.BaseApplication
import app.core.base.common.presentation.issue.model.IssueRecyclerItem
import app.common.presentation.profile.view.ProfileActivity
import app.reader.facade.ReaderFacade
import app.utils.text.StringUtils
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.core.repository.user.UserManagerRepository
import app.sharing.listener.ShareArticleListener

class ReaderSetup(
    internal val application: BaseApplication,
    private val userManagerRepository: UserManagerRepository,
    internal val readerConfigurationRepository: ReaderConfigurationRepository,
    internal val configurationRepository: ConfigurationRepository,
    internal val resourcesRepository: ResourcesRepository,
    private val sharingRepositoryInteractor: SharingRepositoryInteractor,
    private val firebaseNaturalLanguage: FirebaseNaturalLanguage? = null
) : ReaderFacade {

    /**
     * Created on first access by createReaderConfiguration with this instance. initializeReader
     * and addAnalyticTracker then work on this one shared builder.
     */
    val readerConfiguration: CalnovoConfiguration.Builder by lazy { createReaderConfiguration(this) }

    override fun initializeReader() {
        // Initialization runs first; every engine call below goes through CalnovoPro.sdk().
        CalnovoPro.initialize(
            application,
            getCalnovoApiConfiguration(),
            readerConfiguration.build(),
            firebaseNaturalLanguage
        )
        // Each setter gets a fresh Intent from the helpers. Four download states open the home
        // screen, and the paused-on-mobile-data state opens the profile screen.
        CalnovoPro.sdk().engine
            .setDownloadCompletedPendingIntent(getLibraryIntent())
        CalnovoPro.sdk().engine
            .setDownloadErrorPendingIntent(getLibraryIntent())
        CalnovoPro.sdk().engine
            .setDownloadProgressPendingIntent(getLibraryIntent())
        CalnovoPro.sdk().engine
            .setDownloadPausedMobileDataPendingIntent(getProfileIntent())
        CalnovoPro.sdk().engine
            .setDownloadPausedNoInternetPendingIntent(getLibraryIntent())

    }

    override fun setThankYouCallbackAction(
        action: (issueViewIdentifier: CalnovoProPreferences.IssueViewIdentifier) -> Unit
    ) {
        // Like the engine calls, this goes through CalnovoPro.sdk(). The lambda forwards each
        // IssueViewIdentifier the SDK supplies to the given action.
        CalnovoPro.sdk().preferences.setThankYouForReadingButtonAction(
            R.string.archive_this_issue,
            { action(it) },
            R.string.archived_successfully
        )
    }

    override fun addAnalyticTracker(tracker: AnalyticsTracker) {
        // Adds the tracker to the shared lazy builder, so the first call here creates the
        // configuration if initializeReader has not yet done so.
        readerConfiguration.addTracker(tracker)
    }

    private fun getLibraryIntent(): Intent {
        // The tab extra carries the read menu id from the SDK resources.
        return Intent(application, HomeActivity::class.java).apply { putExtra("TAB_MENU_ID_EXTRA", SdkR.id.menu_read) }
    }

    private fun getProfileIntent(): Intent {
        return Intent(application, ProfileActivity::class.java)
    }

    internal fun getShareArticleListener(): ShareArticleListener? {
        // Branches are checked in order, and both need paywall and offline enabled. A non-empty
        // key with hasBranchIo false gives createBranchListener. An empty key gives
        // createDefaultListener. A non-empty key with hasBranchIo true, or either feature off,
        // gives null.
        return when {
            configurationRepository.isPaywallEnabled() &&
                configurationRepository.isOfflineEnabled() &&
                configurationRepository.getBranchIoKey().isNotEmpty() &&
                !configurationRepository.hasBranchIo() -> {
                sharingRepositoryInteractor.sharingRepository.createBranchListener()
            }
            configurationRepository.isPaywallEnabled() &&
                configurationRepository.isOfflineEnabled() &&
                configurationRepository.getBranchIoKey().isEmpty() -> {
                sharingRepositoryInteractor.sharingRepository.createDefaultListener()
            }
            else -> null
        }
    }

    private fun getCalnovoApiConfiguration(): CalnovoApiConfiguration {
        // Arguments are positional, so their order must match the CalnovoApiConfiguration
        // constructor. Client id and secret go through StringUtils.nonNull. The newsstand id comes
        // from the user manager, and the rest come from resources.
        return CalnovoApiConfiguration(
            StringUtils.nonNull(resourcesRepository.getString(R.string.zenith_client_id)),
            StringUtils.nonNull(resourcesRepository.getString(R.string.zenith_client_secret)),
            userManagerRepository.getNewsstandId(),
            resourcesRepository.getInt(R.integer.zenith_application_id),
            resourcesRepository.getInt(R.integer.zenith_project_id),
            resourcesRepository.getString(R.string.zenith_host)
        )
    }

    internal fun startMagazineProfileFromConvertBox(issueId: Int, publicationId: Int, openReader: Boolean) {
        val intent = Intent(application, MagazineProfileActivity::class.java)
        // Only the issue and publication ids are filled in, and the three remaining fields stay
        // null.
        val issueView = IssueRecyclerItem(issueId, publicationId, null, null, null)
        intent.putExtra("EXTRA_ISSUE_VIEW", issueView)
        // The open-reader extra is added only when true. Otherwise it is absent rather than set to
        // false.
        if (openReader) {
            intent.putExtra("EXTRA_OPEN_READER", true)
        }
        // Needed because startActivity is called on the application context, which has no activity
        // task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    internal fun trackClickCTAArticleReader(
        publicationId: Int,
        issueId: Int,
        articleId: Int,
        articleName: String,
        publicationName: String,
        sourceScreen: String,
        destScreen: Boolean,
        paywall: Boolean,
        featuredArticle: Boolean
    ) {
        // Keys are resolved from app and SDK string resources on every call. Every value is stored
        // as text, so publicationId 42 becomes "42".
        val arguments = HashMap<String, String>()
        arguments[resourcesRepository.getString(R.string.an_param_publication_id)] = "$publicationId"
        arguments[resourcesRepository.getString(R.string.an_param_issue_id)] = "$issueId"
        arguments[resourcesRepository.getString(R.string.an_param_article_id)] = "$articleId"
        arguments[resourcesRepository.getString(SdkR.string.an_param_article_name)] = articleName
        arguments[resourcesRepository.getString(SdkR.string.an_param_publication_name)] = publicationName
        arguments[resourcesRepository.getString(SdkR.string.an_param_source_screen)] = sourceScreen
        // destScreen only selects which screen name is stored. true records the issue reader and
        // false records the issue profile.
        if (destScreen) {
            arguments[resourcesRepository.getString(R.string.an_param_dest_screen)] =
                resourcesRepository.getString(R.string.an_screen_issue_reader)
        } else {
            arguments[resourcesRepository.getString(R.string.an_param_dest_screen)] =
                resourcesRepository.getString(R.string.an_screen_issue_profile)
        }
        // Booleans are stored as "true" or "false".
        arguments[resourcesRepository.getString(R.string.an_param_paywall)] = paywall.toString()
        arguments[resourcesRepository.getString(R.string.an_param_featured_article)] = featuredArticle.toString()
        // The event name is also read from resources, and the map goes to AnalyticsTracker's
        // static trackEvent.
        AnalyticsTracker.trackEvent(resourcesRepository.getString(R.string.an_click_cta), arguments)
    }
}
