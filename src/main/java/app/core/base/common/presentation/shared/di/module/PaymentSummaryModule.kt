/*
 * Supplies the screen's view to the presenter, from the instance given when the component is
 * built.
 */
package app.core.base.common.presentation.shared.di.module

import app.core.base.common.presentation.profile.presenter.PaymentSummaryView
import dagger.Module
import dagger.Provides

@Module
class PaymentSummaryModule(private val view: PaymentSummaryView) {
    @Provides
    fun view(): PaymentSummaryView = view
}
