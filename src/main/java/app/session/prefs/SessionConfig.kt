/*
 * Pairs an SDK preference manager, which may be null, with the generated application.
 */
package app.session.prefs

import com.core.util.SdkPreferenceManager
import app.di.GeneratedApplication

class ConfiguredSession(
    val preferenceManager: SdkPreferenceManager?,
    val context: GeneratedApplication
)
