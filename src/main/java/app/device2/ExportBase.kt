/*
 * Static helpers that check whether a package requests the mock-location permission and that map
 * numeric call end codes to CallSyncStatus values.
 */
package app.device2

import android.content.pm.PackageInfo
import com.app.velvilix.conversation.main.calling.model.CallSyncStatus

abstract class ExportBase {
    companion object {
        @JvmStatic
        fun hasMockLocationPermission(packageInfo: PackageInfo): Boolean {
            return ResultHolder.toResult(
                runCatching {
                    // A null permission array throws at !! and is reported as false.
                    packageInfo.requestedPermissions!!.toList().any {
                        it == "android.permission.ACCESS_MOCK_LOCATION"
                    }
                },
            ).valueOrDefault(false)
        }

        @JvmStatic
        fun mapCallEndReason(reason: Int?): Int {
            // A null reason throws, and codes other than 90, 70, 30 and 40 map to CANCEL.
            return when (reason!!) {
                90 -> CallSyncStatus.BYE.value
                70 -> CallSyncStatus.REJECTED.value
                30 -> CallSyncStatus.TIMEOUT.value
                40 -> CallSyncStatus.MISSED_CALL.value
                else -> CallSyncStatus.CANCEL.value
            }
        }
    }
}
