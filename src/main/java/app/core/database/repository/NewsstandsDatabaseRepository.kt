/*
 * Reads nothing locally: getCurrentNewsstand asks the API on every call for the newsstand whose id
 * the user manager reads from resources.
 */
package app.core.database.repository

import app.core.repository.user.UserManagerRepository
import com.calnovo.api.CalnovoApiService
import com.calnovo.api.webservice.model.response.NewsstandDto
import javax.inject.Inject

/** The newsstand the user reads from. */
class NewsstandsDatabaseRepository @Inject constructor(
    private val api: CalnovoApiService,
    private val userManagerRepository: UserManagerRepository
) {
    fun getCurrentNewsstand(): NewsstandDto = api.getNewsstand(userManagerRepository.getNewsstandId())
}
