package app.core.base.common.presentation.shared.di.scope

import javax.inject.Scope

/** One instance per screen component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
