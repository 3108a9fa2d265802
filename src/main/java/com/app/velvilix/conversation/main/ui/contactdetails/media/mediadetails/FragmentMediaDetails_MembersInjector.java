/*
 * Fills an existing FragmentMediaDetails with a DialogManager and a ShareUtil, each drawn from its
 * provider whenever injectMembers runs. The static injectShareUtil sets the share helper alone.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails;

import dagger.MembersInjector;

import com.app.velvilix.conversation.main.ui.util.ShareUtil;

import javax.inject.Provider;

import app.call.bridge.DialogManager;

public final class FragmentMediaDetails_MembersInjector implements MembersInjector<FragmentMediaDetails> {
    private final Provider<DialogManager> dialogManagerProvider;

    private final Provider<ShareUtil> shareUtilProvider;

    public FragmentMediaDetails_MembersInjector(Provider<DialogManager> dialogManagerProvider, Provider<ShareUtil> shareUtilProvider) {
        this.dialogManagerProvider = dialogManagerProvider;
        this.shareUtilProvider = shareUtilProvider;
    }

    /**
     * Equivalent to calling the constructor with the same two providers.
     */
    public static MembersInjector<FragmentMediaDetails> create(Provider<DialogManager> dialogManagerProvider, Provider<ShareUtil> shareUtilProvider) {
        return new FragmentMediaDetails_MembersInjector(dialogManagerProvider, shareUtilProvider);
    }

    @Override
    public void injectMembers(FragmentMediaDetails instance) {
        // The dialog manager is written straight into the field, while the share helper goes
        // through injectShareUtil; both end as plain field assignments.
        instance.dialogManager = dialogManagerProvider.get();
        injectShareUtil(instance, shareUtilProvider.get());
    }

    public static void injectShareUtil(FragmentMediaDetails instance, ShareUtil shareUtil) {
        instance.shareUtil = shareUtil;
    }
}
