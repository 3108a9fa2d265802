package sync

/**
 * Why a card sync runs; SyncCardsTask treats a sync on opening the inbox apart.
 */
enum class SyncType {
    INBOX_OPEN
}
