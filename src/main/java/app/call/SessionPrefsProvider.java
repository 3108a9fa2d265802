/*
 * Supplies a private SharedPreferences file for session values, opened through the context field
 * of a SecureSettings on each call.
 */
package app.call;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class SessionPrefsProvider implements Function0<SharedPreferences> {
    public final SecureSettings manager;

    public SessionPrefsProvider(SecureSettings secureSettings) {
        this.manager = secureSettings;
    }

    @Override
    public final SharedPreferences invoke() {
        // The file name differs from the one PrefsProvider uses, so values stored here are kept
        // apart from that file.
        return this.manager.context.getSharedPreferences("velvilix_session_prefs_file_new", Context.MODE_PRIVATE);
    }
}
