/*
 * Fetches info for group members the service does not yet hold, working through the IDs in
 * sequential batches of ten whose members are requested in parallel. invoke skips IDs found in
 * existingRawJids and starts one async per remaining ID in the service's viewModelScope. It then
 * waits for the whole batch before moving to the next one. Each member task converts the raw ID to
 * a Jid and checks group membership. It then suspends until the user info request calls back, or
 * until a missing registry instance or UI context ends it early.
 */
package app.call.bridge

import com.app.velvilix.util.GroupMemberFetchService
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Fetch group members concurrently in chunks of 10
 * */
internal class FetchMembersJob(
    private val service: GroupMemberFetchService,
    private val memberIds: List<String>
) {
    suspend operator fun invoke(){
        val existingRawJids = service.existingRawJids
        // For example, 23 IDs give batches of 10, 10 and 3. A batch starts only after awaitAll has
        // returned for the batch before it.
        val jidChunks = memberIds.chunked(10)
        jidChunks.forEach { rawJidsChunk ->
            val deferredList = rawJidsChunk.mapNotNull { raw ->
                if (raw !in existingRawJids) {
                    service.viewModelScope.async {
                        // The Jid conversion runs as its own deferred in the same scope. A null
                        // result makes the member task return without sending any request.
                        FetchMemberInfo(service.viewModelScope.async {
                            raw.toUserJid()
                        }, service)()
                    }
                } else {
                    null
                }
            }
            // awaitAll fails with the first exception in the batch, which ends invoke before the
            // remaining batches start.
            deferredList.awaitAll()
        }

    }

    /**
     * Request member info and await response to finish fetch
     * */
    private suspend operator fun FetchMemberInfo.invoke(){
        val userJid = deferred.await() ?: return
        // The wait ends through one of several routes: the registry or UI context is missing, the
        // user is not a group member, or requestMessage fires. The isActive checks stop a
        // cancelled or already resumed continuation from being resumed again.
        suspendCancellableCoroutine { continuation ->
            if (service.viewModel.isGroupMember(service.groupChat, userJid, true)) {
                // Without a registry instance there is nothing to request, so the member counts as
                // done.
                val bridgeApi = EdgeRegistry.getInstance(service) ?: run {
                    continuation.resume(Unit)
                    return@suspendCancellableCoroutine
                }

                bridgeApi.getUserInfo(
                    GroupMemberInfo(
                        service.viewModel.appContext.uiContext ?: run {
                            continuation.resume(Unit)
                            return@suspendCancellableCoroutine
                        },
                        service.groupChat,
                        userJid,
                        service.viewModel
                    ),
                    useCache = false,
                    requestMessage = {
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }
                )
            } else {
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * Pairs the pending Jid conversion with the service so the extension invoke can reach both.
     */
    private data class FetchMemberInfo(
        val deferred: Deferred<Jid?>,
        val service: GroupMemberFetchService,
    )
}
