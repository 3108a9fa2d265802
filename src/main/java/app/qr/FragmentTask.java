/*
 * Runnable that does one of two UI actions on a stored target. The kind code passed to the
 * constructor decides which type run() casts the target to.
 */
package app.qr;

import android.widget.Toast;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;

public final class FragmentTask implements Runnable {

    public final int kind;

    public final Object target;

    public FragmentTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Kind 0 expects a ScanAndPayFragment and shows a long toast of one of its strings. Any
        // other kind expects a WebrtcCallActivity. A target that does not match its kind throws
        // ClassCastException.
        switch (i) {
            case 0:
                ScanAndPayFragment scanAndPayFragment = (ScanAndPayFragment)obj;
                Toast.makeText(scanAndPayFragment.getActivity(), scanAndPayFragment.getString(2132083846), 1).show();
                return;
            default:
                WebrtcCallActivity webrtcCallActivity = (WebrtcCallActivity)obj;
                webrtcCallActivity.setRemoteVideoState(257);
                return;
        }
    }
}
