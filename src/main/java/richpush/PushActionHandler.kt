/*
 * Looks up a stored campaign payload by ID and returns it as a Bundle, or null. The companion
 * fetch first sets a shared static field if it is still null, then gets the local repository for
 * the given SDK instance from PushInstanceProvider. It logs the lookup, queries a cursor and
 * converts that cursor's first row through the repository's marshaller.
 */
package richpush

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import com.moengage.pushbase.internal.a_2
import push.PushInstanceProvider
import sdk.internal.model.SdkInstance2
import storage.CampaignPayloadErrorLog
import storage.CampaignPayloadLog

internal class PushActionHandler(
    val context: Context,
    val payload: Bundle?,
    val campaignId: String?
) {
    companion object {

        /**
         * Returns null at once for a null ID. It also returns null when no row matches, or when
         * any Throwable is raised, which is logged at level 1 rather than rethrown.
         */
        fun fetchCampaignPayload(context: Context, campaignId: String?, sdkInstance: SdkInstance2): Bundle? {
            if (campaignId == null) return null
            // Lazily creates the shared push helper instance
            if (a_2.a == null) {
                // The field is checked again inside the class lock, so concurrent callers that
                // both saw null cannot both assign a new instance.
                synchronized(a_2::class.java) {
                    a_2.a = a_2.a ?: a_2()
                }
            }
            val localRepository = PushInstanceProvider.getRepository(context, sdkInstance).localRepository
            val repositorySdkInstance = localRepository.sdkInstance
            repositorySdkInstance.logger.log(message = CampaignPayloadLog(localRepository, campaignId))
            var cursor: Cursor? = null
            return try {
                cursor = localRepository.queryCampaignPayload(campaignId)
                // Only the first row is read; moveToFirst is false for an empty cursor, which
                // gives null.
                if (cursor != null && cursor.moveToFirst()) localRepository.marshaller.campaignPayloadFromCursor(cursor) else null
            } catch (t: Throwable) {
                repositorySdkInstance.logger.log(1, t, message = CampaignPayloadErrorLog(localRepository, 0))
                null
            } finally {
                // Runs on success, on an empty result and on failure alike, so the cursor is
                // closed whenever the query returned one.
                cursor?.close()
            }
        }
    }
}
