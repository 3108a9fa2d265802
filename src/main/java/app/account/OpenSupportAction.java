/*
 * Click handler that opens SupportActivity from the captured Activity.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;

import com.galtero.sdk.ui.settings.support.SupportActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenSupportAction implements Function0 {
    public final Activity activity;

    public OpenSupportAction(Activity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Activity activity = this.activity;
        // With no activity there is no context to build the Intent or start from, so the click is
        // silently ignored.
        if (activity != null) {
            activity.startActivity(new Intent(activity, SupportActivity.class));
        }
        return Unit.INSTANCE;
    }
}
