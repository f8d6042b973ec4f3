/*
 * Base fragment that ties a view binding to the view's lifetime and offers shared helpers for the
 * application component, error views and snackbars. Subclasses add their binding in attachBinding
 * during onCreateView; binding then works until onDestroyView clears it, and the safe accessors
 * become no-ops outside that window.
 */
package app.common.reader.main.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.common.ui.extensions.view.createSnackbar
import app.reader.ui.extensions.view.hide
import app.reader.ui.extensions.view.show
import com.calnovo.baseapplication.initialization.presentation.di.ApplicationComponent
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.google.android.material.snackbar.Snackbar
import com.watercolor.artist.R

/** A fragment with a presenter and a view binding that lives from onCreateView to onDestroyView. */
abstract class BaseMvpFragment<VB : ViewBinding> : Fragment() {

    /**
     * Declared only so every subclass names its presenter; this class never calls it.
     */
    abstract val presenter: Any

    /**
     * A list rather than a nullable field, so attachBinding can add to it; only the first element
     * is used as the binding.
     */
    private val bindings = mutableListOf<VB>()

    val unsafeBinding: VB?
        get() = bindings.firstOrNull()

    /**
     * For use only while the view exists; before onCreateView or after onDestroyView it throws
     * with the fragment's class name.
     */
    val binding: VB
        get() = unsafeBinding ?: throw IllegalStateException("$TAG has no view")

    /**
     * Runs the block only while a view exists, and otherwise does nothing.
     */
    fun withBinding(block: VB.() -> Unit) {
        unsafeBinding?.block()
    }

    /**
     * Implementations must add exactly the binding for this fragment's layout to list;
     * attachToRoot arrives as false, so the inflated root is returned, not attached.
     */
    abstract fun attachBinding(list: MutableList<VB>, layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clearing first means a recreated view cannot leave an older binding ahead of the new
        // one.
        bindings.clear()
        attachBinding(bindings, inflater, container, false)
        // Throws if attachBinding added nothing.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // stays alive.
        bindings.clear()
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    fun applicationComponent(): ApplicationComponent =
        (requireActivity().application as CalnovoApplication).applicationComponent

    val TAG: String
        get() = javaClass.simpleName

    /** The screen's error view, with a message and a retry button. */
    open var errorView: View? = null

    fun showUnexpectedErrorView(listener: View.OnClickListener) = showErrorView(R.string.unexpected_error, listener)

    fun showNetworkErrorView(listener: View.OnClickListener) = showErrorView(R.string.network_error, listener)

    /**
     * With no errorView, nothing happens; otherwise the view must contain both ids, or
     * findViewById returns null and the call fails.
     */
    private fun showErrorView(message: Int, listener: View.OnClickListener) {
        errorView?.apply {
            findViewById<TextView>(R.id.error_view_message).setText(message)
            findViewById<View>(R.id.empty_state_view_cta_b).setOnClickListener(listener)
            show()
        }
    }

    fun hideErrorView() {
        errorView?.hide()
    }

    /**
     * The snackbar stays until dismissed or acted on; with no activity, nothing is shown.
     */
    fun showSnackbar(message: String, action: String, listener: View.OnClickListener,
                     maxLines: Int = resources.getInteger(R.integer.snackbar_max_lines)) {
        activity?.createSnackbar(message, Snackbar.LENGTH_INDEFINITE, maxLines, action, listener)?.show()
    }
}
