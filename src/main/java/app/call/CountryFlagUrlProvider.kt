/*
 * Returns a country-flag URL format with one %s slot; the first host is used when GradleUtil.e
 * equals the prod flavour name.
 */
package app.call

import app.config3.BuildFlavour

class CountryFlagUrlProvider() : () -> String {

    override fun invoke(): String {
        with(GradleUtil) {
            return if (e == BuildFlavour.VELVILIX_PROD.buildFlavour) {
                "https://country-flags.storage.example/country_%s.webp"
            } else {
                "https://cdn.production.example/country-flags/country_%s.webp"
            }
        }
    }
}
