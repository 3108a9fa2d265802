package archivechats;

import com.app.velvilix.ui.chat.fragments.archivechats.ArchiveChatsFragment;

/**
 * Entry point through which the component injects a ArchiveChatsFragment.
 */
public interface Log2 {
    void injectArchiveChatsFragment(ArchiveChatsFragment archiveChatsFragment);
}
