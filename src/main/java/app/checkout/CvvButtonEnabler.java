package app.checkout;

import com.galtero.sdk.ui.checkoutsdk.CVVTokenizationDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Enables the CVV submit button from a Boolean signal.
 */
public final class CvvButtonEnabler implements Function1 {
    public final CVVTokenizationDialogFragment fragment;

    public CvvButtonEnabler(CVVTokenizationDialogFragment cVVTokenizationDialogFragment) {
        this.fragment = cVVTokenizationDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null value disables the button rather than throwing on unboxing.
        this.fragment.getViewDataBinding().submitButton.setEnabled(((Boolean) obj) != null ? ((Boolean) obj).booleanValue() : false);
        return Unit.INSTANCE;
    }
}
