package app.core.review.interactor

import android.util.Log
import javax.inject.Inject

/** Stand-in for the store's in-app review flow, a store service: it logs the request. */
class ReviewInteractor @Inject constructor() {
    fun requestReview() {
        Log.i("ReviewInteractor", "review requested")
    }
}
