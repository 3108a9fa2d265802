/*
 * A Function1 that casts its argument to Conversation and maps it through
 * CacheConversationIdUseCase.toUuidCharSequenceAlt. An argument of any other type throws
 * ClassCastException.
 */
package conversation.cache;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.ui.fragments.usecase.CacheConversationIdUseCase;

import kotlin.jvm.functions.Function1;

public final class ConversationCacheKeyMapper implements Function1 {
	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object conversation) {
		return CacheConversationIdUseCase.toUuidCharSequenceAlt((Conversation) conversation);
	}
}
