package app.magazine.profile

import app.core.repository.user.UserManagerRepository
import com.calnovo.api.CalnovoApiService
import com.calnovo.api.webservice.model.response.NewsstandDto
import javax.inject.Inject

open class NewsstandsInteractor @Inject constructor(
    private val apiService: CalnovoApiService,
    private val userManagerRepository: UserManagerRepository
) {
    open suspend fun getCurrentNewsstand(): NewsstandDto = apiService.getNewsstand(userManagerRepository.getNewsstandId())
}
