package archivechats;

import com.app.velvilix.ui.chat.fragments.archivechats.ArchiveChatsFragment;

/**
 * Entry point through which the component injects a ArchiveChatsFragment.
 */
public interface ArchiveChatsFragment_GeneratedInjector {
    void injectArchiveChatsFragment(ArchiveChatsFragment archiveChatsFragment);
}
