package solidcolor;

import com.app.velvilix.ui.settings.fragment.chat.background.color.SolidColorFragment;

/**
 * Entry point through which the component injects a SolidColorFragment.
 */
public interface SolidColorFragment_GeneratedInjector {
    void injectSolidColorFragment(SolidColorFragment solidColorFragment);
}
