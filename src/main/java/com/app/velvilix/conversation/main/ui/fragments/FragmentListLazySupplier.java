/*
 * Packs two unrelated zero-argument bodies into one Function0, and the constructor's which value
 * picks the body each invoke runs. captured must have the type that this body expects.
 */
package com.app.velvilix.conversation.main.ui.fragments;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import util.ContextHelper;

/** Shared lambda body; {@code which} selects the branch. */
public final class FragmentListLazySupplier implements Function0 {
    public final int which;
    public final Object captured;

    public FragmentListLazySupplier(Object captured, int which) {
        this.which = which;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                return AllChatListFragment.fragmentList$lambda$0((AllChatListFragment) captured);
            // Any which other than 0 lands here, so captured must be a Context.
            default:
                return ContextHelper.resources((Context) captured);
        }
    }
}
