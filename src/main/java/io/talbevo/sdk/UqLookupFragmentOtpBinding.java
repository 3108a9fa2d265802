package io.talbevo.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class UqLookupFragmentOtpBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextInputLayout otpLayout;

    public final TextView timerText;

    public final TextView expiredText;

    public final Button resendButton;

    public final Button uqLookupSubmit;

    public UqLookupFragmentOtpBinding(LinearLayout root, TextInputLayout otpLayout, TextView timerText, TextView expiredText, Button resendButton, Button uqLookupSubmit) {
        this.root = root;
        this.otpLayout = otpLayout;
        this.timerText = timerText;
        this.expiredText = expiredText;
        this.resendButton = resendButton;
        this.uqLookupSubmit = uqLookupSubmit;
    }

    public static UqLookupFragmentOtpBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.otp_layout;
            TextInputLayout otpLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (otpLayout == null) break missingId;
            id = R.id.timer_text;
            TextView timerText = (TextView) ViewBindings.findChildViewById(view, id);
            if (timerText == null) break missingId;
            id = R.id.expired_text;
            TextView expiredText = (TextView) ViewBindings.findChildViewById(view, id);
            if (expiredText == null) break missingId;
            id = R.id.resend_button;
            Button resendButton = (Button) ViewBindings.findChildViewById(view, id);
            if (resendButton == null) break missingId;
            id = R.id.uq_lookup_submit;
            Button uqLookupSubmit = (Button) ViewBindings.findChildViewById(view, id);
            if (uqLookupSubmit == null) break missingId;
            return new UqLookupFragmentOtpBinding((LinearLayout) view, otpLayout, timerText, expiredText, resendButton, uqLookupSubmit);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
