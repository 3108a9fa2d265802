/*
 * Interface the injection component implements so it can fill a FragmentLinks instance's fields.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.links;

public interface FragmentLinks_GeneratedInjector {
    void injectFragmentLinks(FragmentLinks fragmentLinks);
}
