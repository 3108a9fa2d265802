/*
 * Declares one method that receives an ImageCreatorAiFragment and returns nothing.
 */
package app.imagecreator;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment;

public interface ImageCreatorAiComponent {
    void onCreatorReady(ImageCreatorAiFragment imageCreatorAiFragment);
}
