package groupedit;

import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment;

public interface GroupInfoEditComponent {
    void injectGroupInfoEditFragment(GroupInfoEditFragment groupInfoEditFragment);
}
