/*
 * Dagger scope annotation placed on the fragment-level authentication components.
 */
package app.reader.main.common.presentation.core.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment
