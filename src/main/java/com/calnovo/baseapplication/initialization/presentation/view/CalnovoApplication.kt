package com.calnovo.baseapplication.initialization.presentation.view

import app.common.presentation.application.BaseApplication
import app.core.analytics.tracking.events.AnalyticsTracker
import com.calnovo.baseapplication.initialization.presentation.di.ApplicationComponent
import com.calnovo.baseapplication.initialization.presentation.di.ApplicationModule
import com.calnovo.baseapplication.initialization.presentation.di.DaggerApplicationComponent

/** The app's start: builds the DI graph and sets up the reader. */
open class CalnovoApplication : BaseApplication() {

    lateinit var applicationComponent: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(ApplicationModule(this)).build()
        val readerSetup = applicationComponent.readerSetup()
        readerSetup.addAnalyticTracker(AnalyticsTracker)
        readerSetup.initializeReader()
        // "Archive this issue": the button shown when an issue has been read archives that issue.
        readerSetup.setThankYouCallbackAction { applicationComponent.sdkRepository().archive(it.issueId) }
    }
}
