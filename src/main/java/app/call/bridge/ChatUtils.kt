package app.call.bridge

import javax.inject.Inject

/**
 * The chat helper the chat screens get injected (AppComponent.chatUtils). It holds no state; the
 * work is done by the functions of [ChatUtils2], which the screens call directly.
 */
class ChatUtils @Inject constructor()
