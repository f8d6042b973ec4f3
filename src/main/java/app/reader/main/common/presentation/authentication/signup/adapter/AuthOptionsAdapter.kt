/*
 * Lays out one button per option in a RecyclerView, using each option value directly as its view
 * type. The type decides between the Facebook button and the e-mail sign-up button. Each row is
 * built and wired in onCreateViewHolder, so binding does nothing.
 */
package app.reader.main.common.presentation.authentication.signup.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationCustomListener
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton
import com.watercolor.artist.R

/** One row per authentication option: the e-mail sign-up button or the Facebook button. */
class AuthOptionsAdapter(
    private val context: Context,
    private val options: List<Int>,
    private val listener: AuthenticationCustomListener,
    private val sourceScreen: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = options.size

    /**
     * Returns the option value itself, so TYPE_FACEBOOK gives 1.
     */
    override fun getItemViewType(position: Int) = options[position]

    /**
     * Returns -1 when the type is not among the options.
     */
    fun getButtonPositionByType(type: Int) = options.indexOf(type)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than TYPE_FACEBOOK, including unknown values, gets the sign-up button.
        val row: View = when (viewType) {
            TYPE_FACEBOOK -> FacebookAuthButton(context).apply { setUp(listener, sourceScreen) }
            else -> CalnovoConversionButton(context).apply {
                setText(R.string.authentication_sign_up_option)
                setOnClickListener { listener.navigateToSignUpForm() }
            }
        }
        // Rows span the list's width and wrap their height.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(row) {}
    }

    /**
     * Nothing to bind, because rows have no per-position data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    companion object {
        const val TYPE_SIGN_UP = 0
        const val TYPE_FACEBOOK = 1

        /** The option names the configuration lists, by view type. */
        val viewTypes = mapOf("sign_up" to TYPE_SIGN_UP, "facebook" to TYPE_FACEBOOK)
    }
}
