package common

import app.call.CountryFlagUrlProvider

/**
 * Addresses the app builds for the flavour it runs against. countryFlagUrlFormat holds one %s for the
 * country code.
 */
object ApiUrls {
    @JvmField
    val countryFlagUrlFormat: Lazy<String> = lazy(CountryFlagUrlProvider())
}
