/*
 * Dagger component with the same inject targets as AuthenticationComponent but wired to
 * AuthenticationModule, so the fragments get a repository built without the Gigya instance. A
 * fragment is injected through whichever builder it calls.
 */
package app.reader.main.common.presentation.core.di.component

import app.authentication.signup.view.SignInFormFragment
import app.authentication.signup.view.SignUpFragment
import app.reader.main.common.presentation.core.di.module.AuthenticationModule
import app.reader.main.common.presentation.core.di.module.FragmentModule
import app.reader.main.common.presentation.core.di.scope.PerFragment
import com.calnovo.baseapplication.initialization.presentation.di.ApplicationComponent
import dagger.Component

/** The authentication forms when the app signs in with e-mail through the API. */
@PerFragment
@Component(dependencies = [ApplicationComponent::class], modules = [AuthenticationModule::class, FragmentModule::class])
interface EmailAuthenticationComponent {
    fun inject(fragment: SignInFormFragment)
    fun inject(fragment: SignUpFragment)

    companion object {
        // Set applicationComponent, AuthenticationModule and FragmentModule before build(), since
        // Dagger cannot construct modules that need arguments.
        fun builder(): DaggerEmailAuthenticationComponent.Builder = DaggerEmailAuthenticationComponent.builder()
    }
}
