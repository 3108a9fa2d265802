/*
 * Kotlin-callable confirmation handler. When invoked with true, it starts validation of the
 * captured number through the fragment's PhoneNumberPresenter. The result goes to a
 * PhoneStateHandler, which wraps a ConfirmChangeDialogHandler built from the same fragment, code
 * and number. A false argument does nothing.
 */
package app.changenumber.validation;

import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter;
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that validates the new phone number when confirmed.
 */
public final class ChangeNumberConfirmCallback implements Function1<Boolean, Unit> {

    public final ChangeNumberValidationFragment fragment;
    public final String number;
    public final io.michaelrocks.libphonenumber.android.PhoneNumberUtil phoneNumber;
    public final String code;

    public ChangeNumberConfirmCallback(ChangeNumberValidationFragment fragment, String number,
                               io.michaelrocks.libphonenumber.android.PhoneNumberUtil phoneNumber, String code) {
        this.fragment = fragment;
        this.number = number;
        this.phoneNumber = phoneNumber;
        this.code = code;
    }

    @Override
    public Unit invoke(Boolean action) {
        // Unboxing the Boolean means a null argument throws NullPointerException. False skips
        // validation and only returns Unit.
        if (action) {
            ChangeNumberValidationFragment frag = fragment;
            String phoneCode = code;
            String phoneNum = number;
            io.michaelrocks.libphonenumber.android.PhoneNumberUtil phone = phoneNumber;
            ConfirmChangeDialogHandler stateHandler =
                    new ConfirmChangeDialogHandler(frag, phoneCode, phoneNum);
            PhoneNumberPresenter presenter = frag.getPhoneViewModel();
            // The captured PhoneNumberUtil is handed to the presenter unchanged. The outcome is
            // delivered to PhoneStateHandler, which also receives the dialog handler for its
            // follow-up.
            presenter.validatePhoneNumber(phoneNum, phone,
                    new app.changenumber.validation.PhoneStateHandler(frag, stateHandler));
        }
        return Unit.INSTANCE;
    }
}
