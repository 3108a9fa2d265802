package caption;

import com.app.velvilix.ui.mediaview.MediaCaptionBottomSheetFragment;

/**
 * Entry point through which the component injects a MediaCaptionBottomSheetFragment.
 */
public interface MediaCaptionComponent {
    void inject(MediaCaptionBottomSheetFragment mediaCaptionBottomSheetFragment);
}
