/*
 * Injection hook that a component implements to fill in a CreateNorneDexActivity's members.
 */
package nornedex;

import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexActivity;

public interface CreateNorneDexActivityInjector {
  void injectCreateNorneDexActivity(CreateNorneDexActivity checkoutActivity);
}
