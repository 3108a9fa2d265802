/*
 * Function0 adapter whose invoke returns TagParticipantsDeleter.createTagList, calling it again on
 * every invocation.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant;

import kotlin.jvm.functions.Function0;

public final class TagParticipantsDeleterFunction implements Function0 {
    @Override
    public final Object invoke() {
        return TagParticipantsDeleter.createTagList();
    }
}
