/*
 * Interface the injection component implements so it can fill a FragmentMedia instance's fields.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media;

public interface FragmentMedia_GeneratedInjector {
    void injectFragmentMedia(FragmentMedia fragmentMedia);
}
