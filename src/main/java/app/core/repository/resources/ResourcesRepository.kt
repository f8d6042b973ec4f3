/*
 * Thin lookups on the context's resources; only getBoolean is open, so a subclass can override
 * booleans but not strings or integers.
 */
package app.core.repository.resources

import android.content.Context
import javax.inject.Inject

open class ResourcesRepository @Inject constructor(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)
    fun getInt(id: Int): Int = context.resources.getInteger(id)
    open fun getBoolean(id: Int): Boolean = context.resources.getBoolean(id)
}
