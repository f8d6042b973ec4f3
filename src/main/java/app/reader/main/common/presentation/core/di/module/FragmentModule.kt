package app.reader.main.common.presentation.core.di.module

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

/** The fragment being injected: its context for the screen's bindings. */
@Module
class FragmentModule(private val fragment: Fragment) {
    @Provides
    fun context(): Context = fragment.requireContext()
}
