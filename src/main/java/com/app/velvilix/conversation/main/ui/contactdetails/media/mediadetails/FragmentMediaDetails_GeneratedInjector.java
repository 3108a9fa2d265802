/*
 * Declares the single hook through which a component injects the dependencies of a
 * FragmentMediaDetails.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails;

public interface FragmentMediaDetails_GeneratedInjector {
  void injectFragmentMediaDetails(FragmentMediaDetails fragmentMediaDetails);
}
