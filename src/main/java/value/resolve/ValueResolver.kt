/*
 * Picks a string for an API version from three lazily built sources: a local settings lookup, a
 * remote lookup and a defaults lookup. Each runs through TimedRetry once, on first use, and its
 * result is kept. V_1 through V_2 use the local value if it is non-empty, else the defaults value.
 * Other versions try local, then remote, then defaults. The defaults value is returned even when
 * it is empty.
 */
package value.resolve

import lookup.CachedLookup
import lookup.DefaultSource
import lookup.LocalLookup
import lookup.RemoteLookup
import lookup.RemoteSource
import lookup.SettingsSource
import retry.TimedRetry
import version.VersionInfo.ApiVersion
import version.VersionInfo.ApiVersion.V_1
import version.VersionInfo.ApiVersion.V_2

class ValueResolver(

    private val settings: SettingsSource,

    private val defaults: DefaultSource,

    private val remote: RemoteSource
) {

    private val localValue: CachedValue by lazy {
        // A failed or null lookup becomes an empty string, which resolve treats as absent.
        val value = TimedRetry.retry(1_000L, LocalLookup(settings, 0))
            .getOrNull()
            .orEmpty()

        CachedValue(value)
    }

    private val cachedValue: RawValue by lazy {
        // A failed lookup becomes an empty string, and this value is still returned as the last
        // resort.
        val value = TimedRetry.retry(1_000L, CachedLookup(defaults))
            .getOrDefault("")

        RawValue(value)
    }

    private val remoteValue: FallbackValue by lazy {
        val value = TimedRetry.retry(3_000L, RemoteLookup(remote, 0))
            .getOrNull()
            .orEmpty()

        FallbackValue(value)
    }

    fun resolve(version: ApiVersion): ValueSource {

        // Versions from V_1 to V_2 never fall back to the remote value.
        return when {

            // On this path remoteValue is never touched, so its lookup never starts.
            version <= V_2 && version >= V_1 -> {

                localValue.takeIf { it.value.isNotEmpty() }
                    ?: cachedValue
            }

            else -> {

                // On first call the local lookup runs before the remote one. For example, with an
                // empty local value and a non-empty remote value, the result is remoteValue.
                val local = localValue.takeIf { it.value.isNotEmpty() }

                local
                    ?: remoteValue.takeIf { it.value.isNotEmpty() }
                    ?: cachedValue
            }
        }
    }

}
