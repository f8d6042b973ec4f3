// Stand-in for the Gigya sign-in service: it keeps the session state that the app's calls set.
package com.gigya.android.sdk

import com.calnovo.api.CalnovoApiService
import com.calnovo.api.webservice.model.response.UserDto

class Gigya private constructor() {
    var isLoggedIn = false
        private set

    /** Signs in with the site's accounts, which this stand-in keeps in the API stand-in (an [ApiException] there refuses). */
    fun login(email: String, password: String, accounts: CalnovoApiService): UserDto =
        accounts.signIn(email, password).also { isLoggedIn = true }

    fun logout() {
        isLoggedIn = false
    }

    companion object {
        private val instance = Gigya()

        @JvmStatic
        fun getInstance() = instance
    }
}
