package app.repository

/**
 * The message store the settings item builder is handed; it calls none of its members yet.
 */
interface MessageRepository
