/*
 * Handles a back-button click in GroupQRCodeFragment by asking the fragment's host activity to
 * perform its back navigation.
 */
package app.qrcode;

import android.view.View;

import com.app.velvilix.ui.qrcode.qrcodegroup.GroupQRCodeFragment;

import androidx.fragment.app.FragmentActivity;

final public class BackClickListener implements View.OnClickListener {

    public final GroupQRCodeFragment fragment;

    public BackClickListener(GroupQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        FragmentActivity hostActivity = fragment.getActivity();

        // getActivity is null while the fragment is detached; the click then does nothing.
        if (hostActivity != null) {

            hostActivity.onBackPressed();
        }
    }
}
