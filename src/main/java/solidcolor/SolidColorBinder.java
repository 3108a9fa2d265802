package solidcolor;

import com.app.velvilix.ui.settings.fragment.chat.background.color.SolidColorFragment;

/**
 * Entry point through which the component injects a SolidColorFragment.
 */
public interface SolidColorBinder {
    void injectSolidColorFragment(SolidColorFragment solidColorFragment);
}
