/*
 * Keeps library and reader settings in the private "library_preferences" file, and reads fall back
 * to defaults for keys never saved: no auto-download, no cellular downloads, auto-delete NEVER,
 * thumbnail navigation on, PDF reading mode. Each save uses apply, so the disk write runs in the
 * background but the next read sees the value at once. Reading modes come from a resource array
 * read once at construction.
 */
package app.magazine.profile

import android.content.Context
import app.core.repository.user.UserManagerRepository
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.watercolor.artist.R
import javax.inject.Inject

/** The library, download and reader preferences, kept in shared preferences. */
class LibraryInteractor @Inject constructor(
    context: Context,
    private val userManagerRepository: UserManagerRepository
) {
    /**
     * Opened once per instance; private mode keeps the file to this app.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The reading modes the reader offers ("pdf", "html"). */
    val readingModes: List<String> = context.resources.getStringArray(R.array.reading_modes).toList()

    val enableThumbnailNavigation: Boolean
        get() = preferences.getBoolean(THUMBNAIL_NAVIGATION, true)

    /** A [ReadMode] value. */
    val defaultReadingMode: Int
        get() = preferences.getInt(DEFAULT_READING_MODE, ReadMode.PDF.value)

    fun isUserLogged() = userManagerRepository.isUserLogged()

    fun getAutomaticallyDownloadIssues() = preferences.getBoolean(AUTO_DOWNLOAD, false)
    fun saveAutomaticallyDownloadIssues(value: Boolean) = preferences.edit().putBoolean(AUTO_DOWNLOAD, value).apply()

    fun getDownloadUsingCellular() = preferences.getBoolean(CELLULAR_DOWNLOAD, false)
    fun saveDownloadUsingCellular(value: Boolean) = preferences.edit().putBoolean(CELLULAR_DOWNLOAD, value).apply()

    /**
     * Stored as the enum's name; valueOf throws IllegalArgumentException for a stored name that
     * matches no AutoDeleteMode constant.
     */
    fun getAutoDeleteMode() = AutoDeleteMode.valueOf(preferences.getString(AUTO_DELETE, null) ?: AutoDeleteMode.NEVER.name)
    fun saveAutoDeleteMode(mode: AutoDeleteMode) = preferences.edit().putString(AUTO_DELETE, mode.name).apply()

    fun saveEnableThumbnailNavigation(value: Boolean) = preferences.edit().putBoolean(THUMBNAIL_NAVIGATION, value).apply()
    /**
     * Stored as ReadMode.value, so defaultReadingMode gives back that Int, not the enum.
     */
    fun saveDefaultReadingMode(mode: ReadMode) = preferences.edit().putInt(DEFAULT_READING_MODE, mode.value).apply()

    /**
     * These are on-disk names: renaming one makes its saved setting fall back to the default.
     */
    private companion object {
        const val PREFERENCES = "library_preferences"
        const val AUTO_DOWNLOAD = "auto_download_issues"
        const val CELLULAR_DOWNLOAD = "download_using_cellular"
        const val AUTO_DELETE = "auto_delete_mode"
        const val THUMBNAIL_NAVIGATION = "thumbnail_navigation"
        const val DEFAULT_READING_MODE = "default_reading_mode"
    }
}
