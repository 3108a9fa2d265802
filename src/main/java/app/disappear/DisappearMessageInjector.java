/*
 * Injection method taking a DisappearMessageFragment, in the same shape as MainActivityInjector.
 */
package app.disappear;

import com.app.velvilix.ui.chat.fragments.disappear.DisappearMessageFragment;

public interface DisappearMessageInjector {
    void injectDisappearMessageFragment(DisappearMessageFragment disappearMessageFragment);
}
