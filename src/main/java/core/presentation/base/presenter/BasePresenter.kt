package core.presentation.base.presenter

import app.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BasePresenter {

    /** Runs [execute] on the io dispatcher and hands its result, or its error, to the main dispatcher. */
    fun <T> runTask(
        execute: suspend () -> T,
        onSuccess: (T) -> Unit = {},
        onError: (Exception) -> Unit = {},
        dispatchers: CoroutineDispatchers
    ) {
        CoroutineScope(dispatchers.main).launch {
            val result = try {
                withContext(dispatchers.io) { execute() }
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            onSuccess(result)
        }
    }
}
