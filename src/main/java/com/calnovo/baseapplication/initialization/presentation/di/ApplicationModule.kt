/*
 * Supplies the bindings that need the application instance or an explicit constructor call. The
 * module keeps the BaseApplication given at build time and hands it out as the Context from which
 * the API service and reader setup are made. It binds AnalyticsRepository to the injected
 * CalnovoAnalyticsRepository, and MagazineProfileInteractor to a newly built
 * MagazineProfileInteractorImpl. Only the API service and the reader setup are singletons; every
 * other provider runs again on each injection.
 */
package com.calnovo.baseapplication.initialization.presentation.di

import android.content.Context
import app.common.data.reader.ReaderConfigurationRepository
import app.common.domain.sharing.SharingRepositoryInteractor
import app.common.presentation.application.BaseApplication
import app.core.api.repository.NewsstandsApiRepository
import app.core.base.common.domain.repository.sdk.SdkRepository
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.core.repository.user.UserManagerRepository
import app.core.database.repository.NewsstandsDatabaseRepository
import app.core.review.interactor.ReviewInteractor
import app.core.sharing.domain.repository.SharingRepository
import app.magazine.profile.MagazineProfileInteractor
import app.magazine.profile.MagazineProfileInteractorImpl
import app.magazine.profile.RecommendationsInteractor
import app.reader.config.ReaderSetup
import com.calnovo.analytics.domain.repository.AnalyticsRepository
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.api.CalnovoApiService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(private val application: BaseApplication) {

    /**
     * Every Context injected from this graph is the application itself, never an activity.
     */
    @Provides
    fun context(): Context = application

    /**
     * A singleton, so the whole graph shares one API service.
     */
    @Provides
    @Singleton
    fun apiService(context: Context) = CalnovoApiService(context)

    /**
     * Unscoped, so each request builds a new dispatchers holder.
     */
    @Provides
    fun coroutineDispatchers() = CoroutineDispatchers()

    /**
     * Callers asking for the interface get the injected CalnovoAnalyticsRepository.
     */
    @Provides
    fun analyticsRepository(repository: CalnovoAnalyticsRepository): AnalyticsRepository = repository

    /**
     * Must stay a singleton: CalnovoApplication adds a tracker and a callback to this instance at
     * start, and later injections have to see that same configured object.
     */
    @Provides
    @Singleton
    fun readerSetup(
        userManagerRepository: UserManagerRepository,
        readerConfigurationRepository: ReaderConfigurationRepository,
        configurationRepository: ConfigurationRepository,
        resourcesRepository: ResourcesRepository,
        sharingRepositoryInteractor: SharingRepositoryInteractor
    ) = ReaderSetup(
        application, userManagerRepository, readerConfigurationRepository, configurationRepository,
        resourcesRepository, sharingRepositoryInteractor
    )

    /**
     * Unscoped: each injection builds a new interactor, passing the ten dependencies in the
     * constructor's parameter order.
     */
    @Provides
    fun magazineProfileInteractor(
        configurationRepository: ConfigurationRepository,
        recommendationsInteractor: RecommendationsInteractor,
        sdkRepository: SdkRepository,
        analyticsRepository: AnalyticsRepository,
        resourcesRepository: ResourcesRepository,
        sharingRepository: SharingRepository,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        newsstandsApiRepository: NewsstandsApiRepository,
        reviewInteractor: ReviewInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): MagazineProfileInteractor = MagazineProfileInteractorImpl(
        configurationRepository, recommendationsInteractor, sdkRepository, analyticsRepository, resourcesRepository,
        sharingRepository, newsstandsDatabaseRepository, newsstandsApiRepository, reviewInteractor, coroutineDispatchers
    )
}
