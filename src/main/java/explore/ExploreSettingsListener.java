/*
 * Callback contract for an action raised from the explore settings fragment.
 */
package explore;

import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment;

public interface ExploreSettingsListener {
    void onExploreSettingsAction(ExploreSettingsFragment exploreSettingsFragment);
}
