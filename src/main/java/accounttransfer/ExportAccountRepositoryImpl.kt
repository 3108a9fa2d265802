package accounttransfer

import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository
import repository.AccountRepository

/**
 * The [AccountRepository] the injector gives the cross-platform export service, over the sticker
 * repository (as the export service's sticker use case gets it); the service's use of it is native.
 */
class ExportAccountRepositoryImpl(
    private val stickerRepository: FavoriteStickerRepository
) : AccountRepository
