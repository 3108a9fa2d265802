/*
 * Supplies the private SharedPreferences file named below, opened through the context held by an
 * SdkPreferenceManager each time it is invoked.
 */
package app.call;

import android.content.Context;
import com.core.util.SdkPreferenceManager;

import kotlin.jvm.functions.Function0;

public final class PayPrefsProvider implements Function0 {
    public final SdkPreferenceManager manager;

    public PayPrefsProvider(SdkPreferenceManager sdkPreferenceManager) {
        this.manager = sdkPreferenceManager;
    }

    @Override
    public final Object invoke() {
        // The result is returned as a raw Object. Android caches SharedPreferences by name, so
        // repeated calls share one instance within the process.
        return this.manager.getContext().getSharedPreferences("velvilix_pay_prefs_file", Context.MODE_PRIVATE);
    }
}
