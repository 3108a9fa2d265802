/*
 * Holds one ScanAndPayFragment reference in a final field that only the constructor sets.
 */
package app.qr;

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;

public final class FragmentHolder {
    public final ScanAndPayFragment fragment;

    public FragmentHolder(ScanAndPayFragment scanAndPayFragment) {
        this.fragment = scanAndPayFragment;
    }
}
