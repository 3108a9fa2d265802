package app.pinlock;

import com.app.velvilix.ui.settings.fragment.appblock.pinlock.PinLockFragment;

public interface PinLockCallback {
    /**
     * Single callback that receives the PinLockFragment and returns nothing.
     */
    void injectPinLockFragment(PinLockFragment fragment);
}
