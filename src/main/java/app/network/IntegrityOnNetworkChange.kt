/*
 * Runs one integrity check each time connectivity reports connected. It does this by asking
 * DeviceIntegrityChecker for a token and nonce, and then sending them through the checker's use
 * case with a callback that updates the checker's status only if updateStatus is true.
 */
package app.network

import integrity.model.CheckDeviceIntegrityRequest as IntegrityRequest
import usecase.CheckDeviceIntegrityUseCase

class IntegrityOnNetworkChange (
    private val checker: DeviceIntegrityChecker,
    private val updateStatus: Boolean
) {

    suspend fun onNetworkChange(isConnected: Boolean) {
        // Disconnection events do nothing, because the token request needs a network.
        if (!isConnected) return
        val result = checker.performIntegrityCheck()
        // A null result or an empty token means the check failed locally, so no request is sent.
        if (result != null && result.first.isNotEmpty()) {
            val requestData = IntegrityRequest(
                result.first,
                result.second,
            )
            checker.checkDeviceIntegrityUseCase.execute(
                checker.IntegrityCallback(updateStatus), CheckDeviceIntegrityUseCase.Params().apply {
                    request = requestData
                }
            )
        }
    }
}
