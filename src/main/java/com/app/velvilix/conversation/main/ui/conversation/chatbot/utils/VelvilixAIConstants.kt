/*
 * Shared constants for the chatbot code: action names, request and response field keys, bundle
 * extra keys, file types, request codes, roles, limits and socket event names. Each is a const
 * val, so Kotlin copies the value into every place that uses it; renaming a constant changes
 * nothing at runtime, while changing a value changes it everywhere it is used.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.utils

object VelvilixAIConstants {

    //action
    const val ACTION_VELVILIX_AI = "velvilixAI"
    const val ACTION_CONNECT_SOCKET = "connectSocket"
    const val ACTION_DISCONNECT_SOCKET = "disconnectSocket"
    const val ACTION_NEW_WEB_ACCESS = "newWebAccess"
    const val ACTION_UPDATE_CONVERSATION_ID = "updateConversationId"
    const val ACTION_NEW_CHAT = "newChat"
    const val ACTION_EMIT_CHAT = "emitChat"
    const val ACTION_DELETE_ALL_CHAT = "deleteAllChat"
    const val ACTION_PERSONA_EMIT_CHAT = "personaEmitChat"
    const val ACTION_PERSONA_SET = "action_persona_set"
    /**
     * Its value, action_set_persona, is distinct from ACTION_PERSONA_SET's action_persona_set
     * despite the similar wording.
     */
    const val ACTION_ADD_PERSONA_CONTEXT = "action_set_persona"
    const val ACTION_TRANSCRIBE_AUDIO = "action_transcribe_audio"
    const val ACTION_CREATE_IMAGE = "action_create_image"
    const val ACTION_EDIT_IMAGE = "action_edit_image"
    const val ACTION_TRANSLATE_TEXT = "action_translate_text"
    const val ACTION_PARAGRAPH_WRITER = "action_paragraph_writer"
    const val ACTION_SET_CONVERSATION_TYPE = "action_set_conversation_type"
    const val ACTION_ABORT_REQUEST = "action_abort_request"

    //key
    const val KEY_MESSAGE = "message"
    const val KEY_EVENT = "event"
    const val KEY_MESSAGE_ID = "messageId"
    const val KEY_CONTEXT_ID = "contextId"
    const val KEY_MESSAGE_HISTORY = "message_history"
    const val KEY_END = "end"
    const val KEY_ERROR = "error"

    const val PSYCHOLOGY = "psychology"
    const val SETTINGS = "settings"
    /**
     * CHAT shares the value chat with CHAT_BOT_SOCKET_KEY, and MESSAGE shares message with
     * KEY_MESSAGE, so each pair is interchangeable by value.
     */
    const val CHAT = "chat"
    const val MESSAGE = "message"
    const val AI_INPUT = "aiInput"
    const val CONTEXT_CHAT = "contextChat"
    const val TYPE = "type"
    const val PARAGRAPH = "paragraph"
    const val VOICE = "voice"
    const val AUDIO_TRANSCRIBE = "audioTranscribe"
    const val TEXT_TRANSLATE = "textTranslate"
    const val CONTENT = "content"
    const val CONTEXT = "context"
    const val FILE_TYPE = "fileType"
    const val FILE_URL = "fileUrl"

    //response key
    const val CHUNK = "chunk"
    const val CONVERSATION_ID = "conversationId"
    /**
     * This is the only upper-case value here; Kotlin string equality is case-sensitive, so a
     * lower-case failed would not match it.
     */
    const val RESPONSE_FAILED = "FAILED"

    //lang
    const val LANGUAGE = "lang"
    const val MODE = "mode"
    const val FORMALITY = "formality"
    const val FRIENDLINESS = "friendliness"
    const val ROLE = "role"
    const val EMAIL = "email"

    //file type
    const val FILE_TYPE_AUDIO = "audio"
    const val FILE_TYPE_IMAGE = "image"

    //Bundle
    const val EXTRA_PERSONA_FILE_DETAILS = "extra_persona_file_details"
    /**
     * Each bundle key is its constant name in lower case; a Bundle returns a value only for the
     * exact key it was stored under.
     */
    const val EXTRA_PERSONA_SET = "extra_persona_set"
    const val EXTRA_PERSONA_TEXT_DETAILS = "extra_persona_text_details"
    const val EXTRA_PARAGRAPH_DETAILS = "extra_paragraph_details"
    const val EXTRA_CONVERSATION_TYPE = "extra_conversation_type"
    const val EXTRA_BOT_IMAGE = "extra_bot_image"
    const val EXTRA_BOT_AUDIO = "extra_bot_audio"

    //File Upload request code
    const val ATTACHMENT_TRANSCRIBE_AUDIO_FILE = 12305
    /**
     * The two request codes, 12305 and 12307, differ, so an incoming result can be matched to the
     * one request that used it.
     */
    const val ATTACHMENT_IMAGE_MODIFIER = 12307

    //chat bot type
    const val ROLE_USER = "user"
    const val ROLE_ASSISTANT = "assistant"
    const val MAX_FETCH_MESSAGE_LIMIT = 20
    const val MAX_PROMPT_MESSAGE_LIMIT = 5

    //chat
    const val ABORT = "abort"
    //socket message timeout key
    const val SOCKET_MESSAGE_TIMEOUT = 60 * 1000L

    const val IS_SKIP_AI_RESPONSE_TO_STORE_IN_DATABASE = "is_skip_ai_response_to_store_in_database"

    //socket emit key
    const val CHAT_BOT_SOCKET_KEY = "chat"
    /**
     * Socket event names mix camelCase, snake_case and hyphenated forms; each value is used
     * exactly as written here.
     */
    const val CHAT_BOT_WEB_SOCKET_KEY = "webSearch"
    const val CHAT_BOT_CONNECT_ERROR_KEY = "connect_error"
    const val CHAT_BOT_RATE_LIMIT_ERROR_KEY = "chatgpt-ratelimit-error"
    /**
     * Holds abort, the same value as ABORT, whereas the web and persona abort names have their own
     * hyphenated values.
     */
    const val CHATGPT_ABORT_REQUEST = "abort"
    const val WEBGPT_ABORT_REQUEST = "webgpt-abort-request"
    const val PERSONA_SET_SOCKET_KEY = "persona-gpt-set"
    const val PERSONA_CONTEXT_ADD_SOCKET_KEY = "persona-gpt-set-context"
    const val PERSONA_CHAT_STREAM_SOCKET_KEY = "persona-gpt-stream"
    const val PERSONA_ABORT_REQUEST = "persona-abort-request"
    const val PERSONA_SET_CONTEXT_ERROR_SOCKET_KEY = "persona-gpt-set-context-error"
    const val CREATE_IMAGE_SOCKET_KEY = "createImage"
    const val EDIT_IMAGE_SOCKET_KEY = "editImage"
}
