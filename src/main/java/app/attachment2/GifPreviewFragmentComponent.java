package app.attachment2;

import com.app.velvilix.ui.indepedent.gifview.GifPreviewFragment;

public interface GifPreviewFragmentComponent {
    void injectGifPreviewFragment(GifPreviewFragment gifPreviewFragment);
}
