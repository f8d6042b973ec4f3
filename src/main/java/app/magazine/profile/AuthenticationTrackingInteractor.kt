/*
 * Forwards a click on a conditions link to the analytics repository's trackClick, passing the
 * action code and extra parameters unchanged.
 */
package app.magazine.profile

import android.util.SparseArray
import com.calnovo.analytics.domain.repository.AnalyticsRepository
import javax.inject.Inject

class AuthenticationTrackingInteractor @Inject constructor(private val analyticsRepository: AnalyticsRepository) {
    fun trackClickOnConditionsLink(action: Int, extraParams: SparseArray<String>) =
        analyticsRepository.trackClick(action, extraParams)
}
