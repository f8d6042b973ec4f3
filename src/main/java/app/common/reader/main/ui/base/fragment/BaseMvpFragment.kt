package app.common.reader.main.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.calnovo.baseapplication.initialization.presentation.di.ApplicationComponent
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

/** A fragment with a presenter and a view binding that lives from onCreateView to onDestroyView. */
abstract class BaseMvpFragment<VB : ViewBinding> : Fragment() {

    abstract val presenter: Any

    private val bindings = mutableListOf<VB>()

    val unsafeBinding: VB?
        get() = bindings.firstOrNull()

    val binding: VB
        get() = unsafeBinding ?: throw IllegalStateException("$TAG has no view")

    fun withBinding(block: VB.() -> Unit) {
        unsafeBinding?.block()
    }

    abstract fun attachBinding(list: MutableList<VB>, layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings.clear()
        attachBinding(bindings, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindings.clear()
    }

    fun applicationComponent(): ApplicationComponent =
        (requireActivity().application as CalnovoApplication).applicationComponent

    val TAG: String
        get() = javaClass.simpleName
}
