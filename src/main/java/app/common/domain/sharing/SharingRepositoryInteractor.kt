/*
 * Exposes the injected SharingRepository through its public property.
 */
package app.common.domain.sharing

import app.core.sharing.domain.repository.SharingRepository
import javax.inject.Inject

class SharingRepositoryInteractor @Inject constructor(val sharingRepository: SharingRepository)
