package app.core.base.common.presentation.shared.di.module

import android.app.Activity
import dagger.Module
import dagger.Provides

/** The screen's activity, for the presenters that start other screens from it. */
@Module
class ActivityModule(private val activity: Activity) {
    @Provides
    fun activity(): Activity = activity
}
