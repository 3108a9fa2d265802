/*
 * Function1 adapter that casts its argument to TagParticipant and returns
 * TagParticipantsUtils.participantNameForJoin for it.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant;

import kotlin.jvm.functions.Function1;

public final class TagParticipantUtilsAMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return TagParticipantsUtils.participantNameForJoin((TagParticipant) obj);
    }
}
