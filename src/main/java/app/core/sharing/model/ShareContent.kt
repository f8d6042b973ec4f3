/*
 * SharingRepository.share joins issueName and publicationName into the shared text.
 */
package app.core.sharing.model

data class ShareContent(val magazineId: Int, val issueName: String, val publicationId: Int, val publicationName: String)
