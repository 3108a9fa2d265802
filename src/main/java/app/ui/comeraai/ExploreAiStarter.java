/*
 * Single-method callback type whose implementers receive the fragment instance.
 */
package app.ui.comeraai;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment;

public interface ExploreAiStarter {
    void onExploreStarted(ExploreVelvilixAiFragment exploreVelvilixAiFragment);
}
