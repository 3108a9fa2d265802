/*
 * Configures Sentry for Android: chooses the DSN by build flavour and installs a
 * SentryBreadcrumbFilter as the beforeSend hook.
 */
package app.sentry

import app.call.GradleUtil
import app.config.BuildFlavour
import io.sentry.J2_2
import io.sentry.android.core.SentryAndroidOptions

class SentryOptionsConfigurer {
    fun applyOptions(options: J2_2) {
        // options must be a SentryAndroidOptions at runtime, or this cast throws
        // ClassCastException.
        val androidOptions = options as SentryAndroidOptions
        androidOptions.apply {
            // Only the VELVILIX_PROD flavour gets the first DSN; every other flavour gets the
            // second.
            dsn =
                if (GradleUtil.flavour == BuildFlavour.VELVILIX_PROD.buildFlavour) {
                    "https://PROD_PUBLIC_KEY@ORG_ID.ingest.us.sentry.io/PROD_PROJECT_ID"
                } else {
                    "https://DEV_PUBLIC_KEY@ORG_ID.ingest.us.sentry.io/DEV_PROJECT_ID"
                }
        }
        androidOptions.beforeSend = SentryBreadcrumbFilter()
    }
}
