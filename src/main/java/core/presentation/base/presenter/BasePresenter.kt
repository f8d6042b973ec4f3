package core.presentation.base.presenter

import app.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BasePresenter {

    private val tasks = SupervisorJob()

    /** Runs [execute] on the io dispatcher and hands its result, or its error, to the main dispatcher. */
    fun <T> runTask(
        execute: suspend () -> T,
        onSuccess: (T) -> Unit = {},
        onError: (Exception) -> Unit = {},
        dispatchers: CoroutineDispatchers
    ) {
        CoroutineScope(tasks + dispatchers.main).launch {
            val result = try {
                withContext(dispatchers.io) { execute() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
                return@launch
            }
            onSuccess(result)
        }
    }

    /** Stops the tasks still running; none of their callbacks is called after this. */
    fun cancelTasks() = tasks.cancel()
}
