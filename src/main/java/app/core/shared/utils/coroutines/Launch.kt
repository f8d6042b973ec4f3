package app.core.shared.utils.coroutines

import app.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn

/** Runs [block] in the background and returns at once. */
fun launch(block: suspend () -> Unit, dispatchers: CoroutineDispatchers): Job =
    CoroutineScope(dispatchers.io).launchIn { block() }
