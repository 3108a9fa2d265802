/*
 * A Function1 that casts its argument to Conversation and maps it through
 * CacheConversationIdUseCase.toUuidCharSequence. Any argument that is not a Conversation fails
 * with ClassCastException.
 */
package conversation.cache;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.ui.fragments.usecase.CacheConversationIdUseCase;

import kotlin.jvm.functions.Function1;

public final class ConversationCacheIdMapper implements Function1 {
	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object conversation) {
		return CacheConversationIdUseCase.toUuidCharSequence((Conversation) conversation);
	}
}
