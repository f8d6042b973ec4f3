/*
 * Passes two account actions straight through: logout goes to the user manager repository, and the
 * hasGigya flag comes from the configuration repository.
 */
package app.magazine.profile

import app.core.repository.ConfigurationRepository
import app.core.repository.user.UserManagerRepository
import javax.inject.Inject

open class UserProfileInteractor @Inject constructor(
    private val userManagerRepository: UserManagerRepository,
    private val configurationRepository: ConfigurationRepository
) {
    open suspend fun logoutUser() = userManagerRepository.logout()

    fun hasGigya() = configurationRepository.hasGigya()
}
