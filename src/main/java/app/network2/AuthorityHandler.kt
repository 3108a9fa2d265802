/*
 * Chooses a usable server authority for an SDK instance and caches the authority list in memory.
 * The list is loaded once from the stored "core_authorities" configuration entry as JSON.
 * getNonBlockedAuthority returns the first entry not flagged blocked. When every entry is blocked,
 * it asks the network handler for more, at most once an hour, appends names it has not seen and
 * persists the merged list. The list is read and changed under the shared lock, apart from the
 * first null check.
 */
package app.network2

import android.content.Context
import app.instance.SdkInstanceRegistry
import network.model.Authority
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import sdk.internal.model.SdkInstance2

internal class AuthorityHandler(
    private val context: Context,
    private val sdkInstance: SdkInstance2,
) {
    private val lock = Any()
    /**
     * Null until the first load; after that, new server entries are appended at the end.
     */
    private var authorities: ArrayList<Authority>? = null

    internal fun getNonBlockedAuthority(): String? {
        try {
            sdkInstance.logger.log { "Core_AuthorityHandler getNonBlockedAuthority(): " }
            // Authorities are loaded from local storage on first use
            if (authorities == null) {
                initializeAuthorityFromLocalStorage()
            }

            // This reads the property, not the local being declared, and copies out the
            // non-blocked entries so the lock is held only briefly.
            var authorities = synchronized(lock) { authorities!!.filterNot { it.blocked } }

            // When every known authority is blocked, try to get new ones from the server
            if (authorities.isEmpty() && updateAuthorityFromServer()) {
                // Reached only when every cached entry was blocked, so the result holds just the
                // newly appended server entries, minus any that arrived flagged blocked.
                authorities = synchronized(lock) { this.authorities!!.filterNot { it.blocked } }
            }

            // Takes the first entry in list order: stored entries first, then server additions.
            return if (authorities.isNotEmpty()) {
                val authority = authorities[0]
                sdkInstance.logger.log { "Core_AuthorityHandler getNonBlockedAuthority(): ${authority.authority}" }
                authority.authority
            } else {
                sdkInstance.logger.log { "Core_AuthorityHandler getNonBlockedAuthority(): no authority available" }
                null
            }
        } catch (e: Throwable) {
            // Any failure, such as bad stored JSON or a failed fetch, is logged with its exception
            // and yields null.
            sdkInstance.logger.log(1, e) { "Core_AuthorityHandler getNonBlockedAuthority(): " }
        }
        return null
    }

    private fun initializeAuthorityFromLocalStorage() {
        sdkInstance.logger.log { "Core_AuthorityHandler initializeAuthorityFromLocalStorage(): " }
        synchronized(lock) {
            // Checked again under the lock so that two callers who both saw null load the list
            // only once.
            if (authorities == null) {
                val entry =
                    SdkInstanceRegistry.getNetworkHandler(context, sdkInstance).localRepo.storage.dbAdapter
                        .getConfigurationEntry("core_authorities")

                // A missing entry gives an empty list, so every lookup falls through to the server
                // update.
                val authorityList = entry?.let {
                    Json.decodeFromString(ListSerializer(Authority.serializer()), it.value)
                } ?: emptyList()

                authorities = authorityList.toCollection(arrayListOf())
                sdkInstance.logger.log { "Core_AuthorityHandler initializeAuthorityFromLocalStorage(): $authorities" }
            } else {
                sdkInstance.logger.log { "Core_AuthorityHandler initializeAuthorityFromLocalStorage(): already initialized" }
            }
        }
    }

    /**
     * Returns true only when at least one new name was added; the caller filters again only in
     * that case.
     */
    private fun updateAuthorityFromServer(): Boolean {
        sdkInstance.logger.log { "Core_AuthorityHandler updateAuthorityFromServer(): " }
        synchronized(lock) {
            val networkHandler = SdkInstanceRegistry.getNetworkHandler(context, sdkInstance)
            val lastAuthoritySync = networkHandler.localRepo.storage.preference
                .getLong("core_authority_last_sync_time", -1L)

            // Authorities are synced with the server at most once an hour
            if (lastAuthoritySync != -1L
                && lastAuthoritySync + 3600000 > System.currentTimeMillis()
            ) {
                return false
            }
            val currentTime = System.currentTimeMillis()
            // The names of blocked entries are sent along with the fetch.
            val blackListedAuthorities = authorities!!.filter { it.blocked }
                .map { it.authority }

            val newAuthorities = networkHandler.fetchAuthorities(
                currentTime,
                blackListedAuthorities
            ).toCollection(arrayListOf())

            sdkInstance.logger.log { "Core_AuthorityHandler updateAuthorityFromServer(): new authorities $newAuthorities" }
            var authoritiesUpdated = false
            // Names are captured before the loop, so a server name that is already held, blocked
            // or not, is skipped and keeps its existing flag.
            val currentAuthorityNames = authorities!!.map { it.authority }
            newAuthorities.forEach { authority ->
                if (!currentAuthorityNames.contains(authority.authority)) {
                    authoritiesUpdated = true
                    authorities!!.add(authority)
                }
            }

            sdkInstance.logger.log { "Core_AuthorityHandler updateAuthorityFromServer(): updated authorities $authorities" }
            if (authoritiesUpdated) {
                sdkInstance.logger.log { "Core_AuthorityHandler updateAuthorityFromServer(): updating authorities in local db" }
                // The whole merged list is persisted, not just the additions.
                networkHandler.updateAuthorities(authorities!!)
            }
            return authoritiesUpdated
        }
    }
}
