package solidcolor;

import com.app.velvilix.ui.settings.fragment.chat.background.color.SolidColorFragment;

/**
 * Injector the fragment component implements for SolidColorFragment; Hilt_SolidColorFragment casts the component to it.
 */
public interface SolidColorBinder {
    void injectSolidColorFragment(SolidColorFragment solidColorFragment);
}
