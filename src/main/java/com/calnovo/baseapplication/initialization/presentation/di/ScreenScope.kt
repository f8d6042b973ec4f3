package com.calnovo.baseapplication.initialization.presentation.di

import javax.inject.Scope

/** The scope of a screen's component, which depends on the application's singleton graph. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenScope
