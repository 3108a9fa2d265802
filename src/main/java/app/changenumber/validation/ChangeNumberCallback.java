/*
 * Callback contract that hands a ChangeNumberValidationFragment to its implementer when a number
 * change is requested.
 */
package app.changenumber.validation;

import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment;

/**
 * Receives a ChangeNumberValidationFragment instance.
 */
public interface ChangeNumberCallback {
    void onNumberChangeRequested(ChangeNumberValidationFragment fragment);
}
