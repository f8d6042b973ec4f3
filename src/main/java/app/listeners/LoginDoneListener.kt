/*
 * A one-method callback with no arguments and no result.
 */
package app.listeners

interface LoginDoneListener {
    fun onLoginDone()
}
