/*
 * Dagger component for the payment summary screen: it adds the application component's exposed
 * bindings to the activity and view from its two modules, and injects the activity's fields. Both
 * modules take constructor arguments, so the builder needs them and the application component
 * before build().
 */
package app.core.base.common.presentation.shared.di.component

import app.core.base.common.presentation.shared.di.module.ActivityModule
import app.core.base.common.presentation.shared.di.module.PaymentSummaryModule
import app.core.base.common.presentation.shared.di.scope.PerActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.initialization.presentation.di.ApplicationComponent
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, PaymentSummaryModule::class])
interface PaymentSummaryComponent {
    fun inject(activity: PaymentSummaryActivity)

    companion object {
        fun builder(): DaggerPaymentSummaryComponent.Builder = DaggerPaymentSummaryComponent.builder()
    }
}
