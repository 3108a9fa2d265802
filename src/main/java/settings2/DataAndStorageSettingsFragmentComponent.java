package settings2;

import com.app.velvilix.ui.settings.fragment.datastorage.DataAndStorageSettingsFragment;

public interface DataAndStorageSettingsFragmentComponent {
    void inject(DataAndStorageSettingsFragment dataAndStorageSettingsFragment);
}
