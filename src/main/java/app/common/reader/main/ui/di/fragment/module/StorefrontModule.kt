/*
 * Provides a StorefrontPresenter bound to the view given when the module is constructed.
 */
package app.common.reader.main.ui.di.fragment.module

import app.common.reader.main.ui.shop.storefront.StorefrontPresenter
import app.common.reader.main.ui.shop.storefront.StorefrontView
import app.core.api.repository.NewsstandsApiRepository
import app.core.base.common.domain.repository.sdk.SdkRepository
import app.core.coroutines.CoroutineDispatchers
import app.core.repository.user.UserManagerRepository
import dagger.Module
import dagger.Provides

@Module
class StorefrontModule(private val view: StorefrontView) {
    /**
     * Unscoped, so each injection builds a new presenter, while the other repositories come from
     * the dependency graph.
     */
    @Provides
    fun presenter(
        newsstandsApiRepository: NewsstandsApiRepository,
        userManagerRepository: UserManagerRepository,
        sdkRepository: SdkRepository,
        dispatchers: CoroutineDispatchers
    ) = StorefrontPresenter(view, newsstandsApiRepository, userManagerRepository, sdkRepository, dispatchers)
}
