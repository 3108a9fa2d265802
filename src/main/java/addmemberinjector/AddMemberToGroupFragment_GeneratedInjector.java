package addmemberinjector;

import com.app.velvilix.ui.addmember.AddMemberToGroupFragment;

/**
 * Entry point through which the component injects an AddMemberToGroupFragment.
 */
public interface AddMemberToGroupFragment_GeneratedInjector {
  void injectAddMemberToGroupFragment(AddMemberToGroupFragment addMemberToGroupFragment);
}
