/*
 * Runs as a no-argument callback that turns the owner's lazily built fingerprint into a
 * DeviceIdResult for one API version. A success goes to onSuccess; any failure sends an empty
 * result to onFailure and then passes the error to DbBackendInitializer.
 */
package app.fingerprint3

import app.delegates.EmptyValues
import app.delegates.unwrap
import backend.DbBackendInitializer

class FingerprintVersionTask(val owner: FingerprintClient,
                             val onSuccess: (DeviceIdResult) -> Unit,
                             val onFailure: (DeviceIdResult) -> Unit,
                             val version: FingerprintClient.ApiVersion
) : () -> Unit {

    override fun invoke() {
        // The fingerprint is built on the first call and reused by every task sharing this owner;
        // mapCatching also turns exceptions thrown while reading the ids into a failure.
        val result = owner.fingerprintLazy.value.mapCatching { (_, ids) ->
            val value = ids.resolve(version).value
            val gsfId = ids.localValue.value.value
            val androidId = ids.cachedValue.value.value
            val mediaDrmId = ids.remoteValue.value.value
            DeviceIdResult(value, gsfId, androidId, mediaDrmId)
        }

        // On failure the caller still receives the empty result before the error is handled
        result.unwrap().fold({ onSuccess(it) }) { throwable ->
            onFailure(EmptyValues.deviceIdResult)
            DbBackendInitializer.handleError(throwable)
        }
    }
}
