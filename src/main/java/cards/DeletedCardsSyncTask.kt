package cards

import data.CardRepository

/**
 * Pushes locally recorded card deletions to the server.
 */
internal class DeletedCardsSyncTask(
    private val repository: CardRepository
) : Runnable {

    override fun run() {
        repository.syncDeletedCards()
    }

}
