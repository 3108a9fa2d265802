package deleteaccount;

import com.galtero.sdk.ui.settings.deleteAccountReasons.DeleteAccountReasonsActivity;

import kotlin.Unit;
import velvilix.Loader;

import kotlin.jvm.functions.Function1;

// Hands the delete account screen's free-text reason on (kind 0, the only kind built).
public final class NativeFunction1Proxy implements Function1 {
    public final int kind;
    public final Object target;

    static {
        // Must run before any instance is used, so the native invoke body is registered first.
        Loader.l(-1890526709);
    }

    public NativeFunction1Proxy(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The free-text reason, as it is typed, becomes the delete account screen's reason. */
    @Override
    public final Object invoke(Object p0) {
        ((DeleteAccountReasonsActivity) target).reason = (String) p0;
        return Unit.INSTANCE;
    }
}
