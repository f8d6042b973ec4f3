/*
 * Each call looks up CalnovoPro.sdk() afresh and forwards its arguments, so nothing is held here
 * between calls.
 */
package app.core.base.common.domain.repository.sdk

import com.calnovo.sdk.CalnovoPro
import javax.inject.Inject

/** The app's calls into the reader SDK. */
class SdkRepository @Inject constructor() {
    fun openReader(issueId: Int) = CalnovoPro.sdk().openReader(issueId)
    fun openArticle(issueId: Int, articleId: Int) = CalnovoPro.sdk().openArticle(issueId, articleId)
    fun cancelDownload(issueId: Int) = CalnovoPro.sdk().engine.cancelDownload(issueId)
    fun archive(issueId: Int) = CalnovoPro.sdk().library.archive(issueId)
    /**
     * Hands out the library itself, for library calls that have no wrapper here.
     */
    fun library() = CalnovoPro.sdk().library
    fun download(issueId: Int) = CalnovoPro.sdk().library.download(issueId)
    fun unarchive(issueId: Int) = CalnovoPro.sdk().library.unarchive(issueId)
    fun delete(issueId: Int) = CalnovoPro.sdk().library.delete(issueId)
}
