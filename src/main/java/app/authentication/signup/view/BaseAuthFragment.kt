/*
 * Base for the sign-in and sign-up forms: each supplies its source screen. While attached, it
 * holds the host activity as its interaction listener, so calls to that listener only reach the
 * host between onAttach and onDetach.
 */
package app.authentication.signup.view

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.common.reader.main.ui.base.fragment.BaseMvpFragment

/** A form of the authentication screen: it reports to the host through [onAuthenticationFragmentInteraction]. */
abstract class BaseAuthFragment<VB : ViewBinding> : BaseMvpFragment<VB>(), TextOverrideContract {

    abstract val sourceScreen: String

    var onAuthenticationFragmentInteraction: OnAuthenticationFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves the listener null when the host does not implement it, so callers
        // must use ?. rather than assume a host.
        onAuthenticationFragmentInteraction = context as? OnAuthenticationFragmentInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener on detach means the fragment keeps no reference to the activity
        // once it leaves it.
        onAuthenticationFragmentInteraction = null
    }
}
