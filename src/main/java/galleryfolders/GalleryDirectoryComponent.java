package galleryfolders;

import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment;

/**
 * Entry point through which the component injects a GalleryDirectoryFragment.
 */
public interface GalleryDirectoryComponent {
    void inject(GalleryDirectoryFragment galleryDirectoryFragment);
}
