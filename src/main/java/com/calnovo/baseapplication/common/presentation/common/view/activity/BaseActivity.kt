package com.calnovo.baseapplication.common.presentation.common.view.activity

import androidx.appcompat.app.AppCompatActivity
import app.core.base.common.presentation.shared.di.module.ActivityModule
import com.calnovo.baseapplication.initialization.presentation.di.ApplicationComponent
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

/** A screen with a presenter: gives its component the application's graph and the activity, and stops the presenter's work when it closes. */
abstract class BaseActivity : AppCompatActivity() {

    interface Presenter {
        fun onDestroy()
    }

    abstract val presenter: Presenter

    val applicationComponent: ApplicationComponent
        get() = (application as CalnovoApplication).applicationComponent

    val activityModule: ActivityModule
        get() = ActivityModule(this)

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
