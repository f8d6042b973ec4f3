package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import app.core.coroutines.CoroutineDispatchers
import app.core.shared.utils.coroutines.launch
import com.calnovo.api.ApiException
import kotlinx.coroutines.withContext
import java.io.IOException

/** A form that sends a sign-in or sign-up request and hears how it ended. */
interface AuthenticationResultView : AuthenticationCustomListener {
    fun hideLoading()
    fun onSuccess()
    fun onNetworkError()
    fun onUnexpectedError()
}

/** Runs [request] in the background, then hides the form's loading and tells it how the request ended. */
fun AuthenticationResultView.authenticate(request: suspend () -> Unit, dispatchers: CoroutineDispatchers) = launch({
    val error = runCatching { request() }.exceptionOrNull()
    withContext(dispatchers.main) {
        hideLoading()
        when (error) {
            null -> onSuccess()
            is ApiException -> onAuthenticationFailed(error.code.toString(), error.message.orEmpty())
            is IOException -> onNetworkError()
            else -> onUnexpectedError()
        }
    }
}, dispatchers)
