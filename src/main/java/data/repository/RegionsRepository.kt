package data.repository

import android.content.Context
import com.watercolor.artist.R
import javax.inject.Inject

class RegionsRepository @Inject constructor(private val context: Context) {
    /** The region's icon at the icon host, named language_COUNTRY. */
    fun getRegionIconUrl(countryCode: String, languageCode: String): String =
        context.getString(R.string.region_icon_url, languageCode, countryCode)
}
