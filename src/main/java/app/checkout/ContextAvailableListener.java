package app.checkout;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexActivity;
import com.galtero.sdk.ui.checkoutsdk.CheckoutSdkActivity;
import com.galtero.sdk.ui.checkoutsdk.Hilt_CheckoutSdkActivity;

import nornedex.CreateNorneDexActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs member injection once a context becomes available; kind chooses which activity type owner
 * is.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final int kind;

    public ContextAvailableListener(ComponentActivity obj, int i) {
        kind = i;
        owner = obj;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            case 0:
                // Kind 0 needs owner to be a CheckoutSdkActivity, casting through Hilt_CheckoutSdkActivity for
                // the injected flag.
                Hilt_CheckoutSdkActivity formContent = (Hilt_CheckoutSdkActivity) owner;
                // The flag guards against injecting twice when the context becomes available
                // again.
                if (!formContent.injected) {
                    formContent.injected = true;
                    ((CheckoutActivityInjector) formContent.generatedComponent()).injectCheckoutSdkActivity((CheckoutSdkActivity) formContent);
                    return;
                }
                return;
            default:
                // Any other kind needs owner to be a CreateNorneDexActivity; the same once-only
                // flag applies.
                CreateNorneDexActivity createNorneDexActivity = (CreateNorneDexActivity) owner;
                if (!createNorneDexActivity.injected) {
                    createNorneDexActivity.injected = true;
                    ((CreateNorneDexActivityInjector) createNorneDexActivity.generatedComponent()).injectCreateNorneDexActivity(createNorneDexActivity);
                    return;
                }
                return;
        }
    }

    public final ComponentActivity owner;
}
