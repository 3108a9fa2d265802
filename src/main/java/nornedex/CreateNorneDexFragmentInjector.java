/*
 * Injection hook that a component implements to fill in a CreateNorneDexFragment's members.
 */
package nornedex;

import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexFragment;

public interface CreateNorneDexFragmentInjector {
  void injectFragment(CreateNorneDexFragment checkoutFragment);
}
