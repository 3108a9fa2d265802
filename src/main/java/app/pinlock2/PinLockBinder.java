/*
 * Single-method contract that receives a MainPinLockFragment to bind.
 */
package app.pinlock2;

import com.app.velvilix.ui.pinlockmain.fragments.main_pin_lock.MainPinLockFragment;

public interface PinLockBinder {
    void bind(MainPinLockFragment fragment);
}
