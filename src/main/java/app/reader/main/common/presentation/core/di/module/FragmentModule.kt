/*
 * Supplies the fragment's host activity to the graph; requireActivity throws if the fragment is
 * not attached.
 */
package app.reader.main.common.presentation.core.di.module

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
class FragmentModule(private val fragment: Fragment) {
    @Provides
    fun activity(): Activity = fragment.requireActivity()
}
