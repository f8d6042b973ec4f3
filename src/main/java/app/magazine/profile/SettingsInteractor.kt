/*
 * Gathers what the settings screens need: a test-mode flag in private shared preferences, the
 * signed-in user fetched from the web API, device metadata and the connectivity state. The
 * metadata comes from resources, the package manager and the user repository. Only the test-mode
 * flag is stored by this class; every other value is read fresh on each call.
 */
package app.magazine.profile

import android.content.Context
import android.os.Build
import app.core.repository.user.UserManagerRepository
import com.calnovo.api.CalnovoApiService
import com.calnovo.api.webservice.model.response.UserDto
import com.calnovo.baseapplication.common.presentation.common.view.connectivity.ConnectivityReceiver
import com.calnovo.baseapplication.common.presentation.profile.model.DeviceMetadata
import com.watercolor.artist.R
import javax.inject.Inject

/** Test mode, the signed-in user's details, the device metadata for support, and the network state. */
open class SettingsInteractor @Inject constructor(
    private val context: Context,
    private val apiService: CalnovoApiService,
    private val userManagerRepository: UserManagerRepository
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Returns false until test mode has been enabled once.
     */
    fun isTestModeEnabled() = preferences.getBoolean(TEST_MODE, false)
    /**
     * apply writes in the background but updates the in-memory value at once, so isTestModeEnabled
     * sees the change immediately.
     */
    fun enableTestMode() = preferences.edit().putBoolean(TEST_MODE, true).apply()
    fun disableTestMode() = preferences.edit().putBoolean(TEST_MODE, false).apply()

    /**
     * Throws IllegalStateException with this message when there is no user id, before any network
     * call is made.
     */
    open suspend fun getUserInformation(): UserDto =
        apiService.getUser(checkNotNull(userManagerRepository.getUserId()) { "No user is signed in" })

    open fun getDeviceMetadata() = DeviceMetadata(
        appName = context.getString(R.string.application_name),
        appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
        osVersion = Build.VERSION.RELEASE,
        deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
        newsstandId = userManagerRepository.getNewsstandId(),
        userId = userManagerRepository.getUserId(),
        email = userManagerRepository.user?.email
    )

    open fun isConnectedToInternet(): Boolean = ConnectivityReceiver.isConnected(context)

    open fun hasContactUsUrl() = context.getString(R.string.contact_us_url).isNotEmpty()

    private companion object {
        const val PREFERENCES = "settings"
        const val TEST_MODE = "test_mode"
    }
}
