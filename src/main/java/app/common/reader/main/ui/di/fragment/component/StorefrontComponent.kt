/*
 * Dagger component that injects StorefrontFragment. It is built on the application component, with
 * the storefront module that carries the fragment's view.
 */
package app.common.reader.main.ui.di.fragment.component

import app.common.reader.main.ui.di.fragment.module.StorefrontModule
import app.reader.main.common.presentation.core.di.module.FragmentModule
import app.storefront.view.StorefrontFragment
import com.calnovo.baseapplication.initialization.presentation.di.ApplicationComponent
import app.reader.main.common.presentation.core.di.scope.PerFragment
import dagger.Component

/**
 * One instance per fragment scope.
 */
@PerFragment
@Component(dependencies = [ApplicationComponent::class], modules = [FragmentModule::class, StorefrontModule::class])
interface StorefrontComponent {
    fun inject(fragment: StorefrontFragment)

    companion object {
        // The builder needs the ApplicationComponent and a StorefrontModule built with the view
        // before build().
        fun builder(): DaggerStorefrontComponent.Builder = DaggerStorefrontComponent.builder()
    }
}
