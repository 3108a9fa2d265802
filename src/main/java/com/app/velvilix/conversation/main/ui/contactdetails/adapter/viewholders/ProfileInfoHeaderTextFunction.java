/*
 * Wraps a ProfileInfoHeaderItemViewHolder as a one-argument Kotlin function. Each invoke casts the
 * argument to String and passes it, with the held view holder, to the static onLastSeenChanged.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders;

import kotlin.jvm.functions.Function1;

public final class ProfileInfoHeaderTextFunction implements Function1 {
    public final ProfileInfoHeaderItemViewHolder viewHolder;

    public ProfileInfoHeaderTextFunction(ProfileInfoHeaderItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        return ProfileInfoHeaderItemViewHolder.onLastSeenChanged(this.viewHolder, (String) obj);
    }
}
