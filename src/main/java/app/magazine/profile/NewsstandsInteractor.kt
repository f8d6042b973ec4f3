/*
 * Reads the current newsstand from the local database repository; the class and its method are
 * open so subclasses can override them.
 */
package app.magazine.profile

import app.core.database.repository.NewsstandsDatabaseRepository
import com.calnovo.api.webservice.model.response.NewsstandDto
import javax.inject.Inject

open class NewsstandsInteractor @Inject constructor(private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository) {
    open suspend fun getCurrentNewsstand(): NewsstandDto = newsstandsDatabaseRepository.getCurrentNewsstand()
}
