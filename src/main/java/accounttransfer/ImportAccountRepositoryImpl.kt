package accounttransfer

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository
import repository.ImportRepository

/**
 * The [ImportRepository] the injector gives the cross-platform import service, over the sticker
 * repository (as the import service's sticker use case gets it); the service's use of it is native.
 */
class ImportAccountRepositoryImpl(
    private val stickerRepository: FavoriteStickerRepository
) : ImportRepository
