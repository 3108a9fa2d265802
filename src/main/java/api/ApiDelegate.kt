/*
 * Implements the repository by forwarding fetch straight to the given service.
 */
package api

import service.QrCodeService

class ApiDelegate(val delegate: QrCodeService) : ContactOperationRepository {
    
    override suspend fun fetch() = delegate.fetch()
}
