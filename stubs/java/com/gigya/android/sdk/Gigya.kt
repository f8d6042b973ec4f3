// Stand-in for the Gigya sign-in service (a sign-in service, not rebuilt here): it keeps the session
// state that the app's calls set.
package com.gigya.android.sdk

class Gigya private constructor() {
    var isLoggedIn = false
        private set

    fun logout() {
        isLoggedIn = false
    }

    companion object {
        private val instance = Gigya()

        @JvmStatic
        fun getInstance() = instance
    }
}
