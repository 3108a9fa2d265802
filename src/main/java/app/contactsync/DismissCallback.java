package app.contactsync;

import app.call.SecureSettings;
import app.ui3.ActivityKtKt;

import com.galtero.sdk.ui.registration.completeProfile.KycActivity;

import kotlin.Unit;

public final class DismissCallback implements kotlin.jvm.functions.Function0 {

    public final int type;

    public final Object target;

    /**
     * type picks the branch and how target is cast; a mismatched pair throws ClassCastException.
     */
    public DismissCallback(final Object obj, final int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final java.lang.Object invoke() {
        final int intValue = this.type;
        final Object obj = this.target;

        switch (intValue) {
            case 0:
                // Type 0 returns the stored ping timeout as is, with no fallback for 0, unlike
                // call_ack_timeout.
                SecureSettings sessionPrefs = ((CallSocketManager) obj).getSessionPrefs();
                return sessionPrefs.getInt(0, "socket_ping_timeout");
            // Any other type starts KycActivity from target.
            default:
                ActivityKtKt.startActivity(((androidx.fragment.app.FragmentActivity) obj), KycActivity.class);
                return Unit.INSTANCE;
        }
    }
}
