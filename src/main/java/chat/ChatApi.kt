package chat

/**
 * The chat service API that AccountRepository holds. Its users call no member of it.
 */
interface ChatApi
