/*
 * Declares what the application graph exposes to code outside it; Dagger generates
 * DaggerApplicationComponent from it, built with ApplicationModule. Each accessor returns what the
 * graph provides for that type, and whether the value is shared depends on its provider's scope.
 */
package com.calnovo.baseapplication.initialization.presentation.di

import app.core.api.repository.NewsstandsApiRepository
import app.core.base.common.domain.repository.sdk.SdkRepository
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.ConfigurationRepository
import app.core.repository.user.UserManagerRepository
import com.calnovo.api.CalnovoApiService
import app.magazine.profile.MagazineProfileInteractor
import app.profile.presenter.NavigationListPresenterFactory
import app.reader.config.ReaderSetup
import dagger.Component
import javax.inject.Singleton

/** The application's graph; screen components depend on it. */
@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    /**
     * Tests swap in another configuration by wrapping the component with Kotlin delegation and
     * overriding this accessor; only callers that ask the component after the swap see it.
     */
    fun configurationRepository(): ConfigurationRepository
    fun readerSetup(): ReaderSetup
    fun sdkRepository(): SdkRepository
    fun newsstandsApiRepository(): NewsstandsApiRepository
    fun magazineProfileInteractor(): MagazineProfileInteractor
    fun calnovoApiService(): CalnovoApiService
    fun userManagerRepository(): UserManagerRepository
    fun coroutineDispatchers(): CoroutineDispatchers
    fun navigationListPresenterFactory(): NavigationListPresenterFactory
}
