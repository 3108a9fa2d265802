package events

/**
 * Posted when a chat was cleared while this device was offline (the web client's offline clear-chat
 * action); the chat screen rebuilds itself on it.
 */
class ClearChatOfflineEvent
