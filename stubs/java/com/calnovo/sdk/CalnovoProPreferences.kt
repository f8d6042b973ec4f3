// Stand-in for the reader SDK's preferences: holds the thank-you-for-reading button the app sets.
package com.calnovo.sdk

class CalnovoProPreferences {
    data class IssueViewIdentifier(val issueId: Int, val publicationId: Int)

    var thankYouAction: ((IssueViewIdentifier) -> Unit)? = null
        private set

    fun setThankYouForReadingButtonAction(textRes: Int, action: (IssueViewIdentifier) -> Unit, doneTextRes: Int) {
        thankYouAction = action
    }
}
