package app.call.bridge

import android.content.Context
import io.sentry.Sentry
import java.io.File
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

    /**
     * The file [fileName] for a voice recording, in the media folder of the audio messages
     * ("Media/Files", as FileBackend lays the folders out); drafts go to its "Drafts" sub-folder.
     * The folder is created when missing.
     */
    @JvmStatic
    fun getAudioFile(context: Context, fileName: String, isDraft: Boolean): File {
        val base = File(context.getExternalFilesDir(null) ?: context.filesDir, "Media/Files")
        val folder = if (isDraft) File(base, "Drafts") else base
        folder.mkdirs()
        return File(folder, fileName)
    }
}
