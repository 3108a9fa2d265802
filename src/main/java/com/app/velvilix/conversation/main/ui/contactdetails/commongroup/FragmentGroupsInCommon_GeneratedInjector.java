/*
 * Declares the one method through which a FragmentGroupsInCommon receives its dependencies.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.commongroup;

public interface FragmentGroupsInCommon_GeneratedInjector {
    void injectFragmentGroupsInCommon(FragmentGroupsInCommon fragmentGroupsInCommon);
}
