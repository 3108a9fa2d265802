package app.call;

import kotlin.jvm.functions.Function0;

public final class SessionPrefsProvider implements Function0 {
    public final SecureSettings manager;

    public SessionPrefsProvider(SecureSettings secureSettings) {
        this.manager = secureSettings;
    }

    @Override
    public final Object invoke() {
        // Opens the private session preferences file.
        return this.manager.context.getSharedPreferences("velvilix_session_prefs_file_new", 0);
    }
}
