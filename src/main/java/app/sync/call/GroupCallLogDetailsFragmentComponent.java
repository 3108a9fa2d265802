package app.sync.call;

import com.app.velvilix.ui.indepedent.groupcalllogs.GroupCallLogDetailsFragment;

public interface GroupCallLogDetailsFragmentComponent {
    void injectGroupCallLogDetailsFragment(GroupCallLogDetailsFragment groupCallLogDetailsFragment);
}
