/*
 * Supplies the private SharedPreferences file named below, reading the context field of a
 * SecureSettings on every call.
 */
package app.call;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class PrefsProvider implements Function0<SharedPreferences> {
    public final SecureSettings manager;

    public PrefsProvider(SecureSettings secureSettings) {
        this.manager = secureSettings;
    }

    @Override
    public final SharedPreferences invoke() {
        // MODE_PRIVATE keeps the file readable only by this app, and getSharedPreferences creates
        // the file if it does not exist yet.
        return this.manager.context.getSharedPreferences("velvilix_prefs_file", Context.MODE_PRIVATE);
    }
}
