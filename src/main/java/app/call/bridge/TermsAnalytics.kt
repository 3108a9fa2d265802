package app.call.bridge

import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * Reports account-data events of the terms and logout flows to the crash reporter, as the app's
 * other diagnostic notes do.
 */
object TermsAnalytics {

    /** The terms screen went on while no last user jid was stored. */
    @JvmStatic
    fun logMissingUserJid() {
        Sentry.captureMessage("Terms accepted without a stored last_user_jid", SentryLevel.WARNING)
    }

    /** A logout that does not keep settings has deleted the user's local data. */
    @JvmStatic
    fun trackUserDataDeleted() {
        Sentry.captureMessage("Local user data deleted on logout", SentryLevel.INFO)
    }
}
