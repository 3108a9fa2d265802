/*
 * Hands a ready BlrsIntroScreenFragment to the implementer through a single callback.
 */
package app.billpay.intro;

import com.galtero.sdk.ui.billPayments.fragments.blrsIntro.BlrsIntroScreenFragment;

public interface IntroScreenCallback {
    void onIntroScreenReady(BlrsIntroScreenFragment signatureFragment);
}
