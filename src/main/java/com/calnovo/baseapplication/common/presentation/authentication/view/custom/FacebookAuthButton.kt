/*
 * Puts the app's own button in front of the Facebook SDK login button, which stays hidden. The
 * init block sets up the SDK when it is not yet initialised and registers the login callback with
 * callbackManager. setUp must then attach the listener and the click that logs analytics and
 * clicks the hidden button. The host screen has to pass its activity results to
 * onFacebookSignInResult, because login results reach the callback through callbackManager.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.core.analytics.tracking.events.AnalyticsTracker
import app.reader.ui.extensions.view.hide
import app.ui.binding.ViewFacebookButtonBinding
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginResult
import com.watercolor.artist.R

/** The Facebook option: its button starts Facebook's login, whose result [onFacebookSignInResult] hands on. */
class FacebookAuthButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewFacebookButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One manager is shared by the callback registration and onFacebookSignInResult, so both must
     * use this same instance.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Stays null until setUp; results that arrive before then are dropped by the safe calls.
     */
    private var listener: AuthenticationCustomListener? = null

    init {
        // The application id and client token are set before sdkInitialize so that the SDK starts
        // with them. The whole block is skipped when the SDK is already initialised in the
        // process.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(context.getString(R.string.facebook_app_id))
            FacebookSdk.setClientToken(context.getString(R.string.facebook_client_token))
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(context.applicationContext)
        }
        // Only the SDK button's callback and performClick are used; the user never sees it.
        binding.fbLoginButtonFromFbFramework.hide()
        binding.fbLoginButtonFromFbFramework.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                listener?.onAuthenticationSuccess()
            }

            // A cancelled login tells the listener nothing, so the screen stays as it was.
            override fun onCancel() = Unit

            override fun onError(error: FacebookException) {
                // The failure is reported with the code FACEBOOK_ERROR and the SDK's message, or
                // an empty string when the exception has none.
                listener?.onAuthenticationFailed(FACEBOOK_ERROR, error.message.orEmpty())
            }
        })
        binding.viewAuthButtonB.setText(R.string.authentication_facebook_option)
    }

    fun setUp(listener: AuthenticationCustomListener, sourceScreen: String) {
        this.listener = listener
        // The visible button has no click listener until setUp runs, so tapping it earlier does
        // nothing.
        binding.viewAuthButtonB.setOnClickListener {
            AnalyticsTracker.trackEvent(context.getString(R.string.an_click_facebook),
                mapOf(context.getString(R.string.zsdk_an_param_sourcescreen) to sourceScreen))
            // The click event is logged first with the source screen, and then the login starts.
            binding.fbLoginButtonFromFbFramework.performClick()
        }
    }

    fun onFacebookSignInResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val FACEBOOK_ERROR = "facebook"
    }
}
