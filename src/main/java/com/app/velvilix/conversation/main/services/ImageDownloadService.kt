package com.app.velvilix.conversation.main.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.repository.FavoriteStickerRepository
import com.velvilix.data.local.entity.stickers.StickersPack
import velvilix.Loader
import dagger.hilt.android.AndroidEntryPoint
import app.sticker.data.StickerPackDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.call.SecureSettings as PreferenceManager2
import app.sticker2.Sticker
import app.velvilix.voicenote.ForegroundTimeoutHandler
import app.velvilix.voicenote.ServiceTimeoutListener
import java.io.File
import android.net.Uri
import app.call.bridge.ChatUtils2
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import java.util.ArrayList
import javax.inject.Inject

@AndroidEntryPoint
class ImageDownloadService : Hilt_ImageDownloadService(), ServiceTimeoutListener by ForegroundTimeoutHandler() {
    /**
     * Work runs on the IO dispatcher; started jobs are kept in the list so they can be tracked
     * together.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private  val job = ArrayList<Job>()

    companion object {
        // These are lateinit and are not assigned in Kotlin here; reading one before it is set
        // throws.
        lateinit var ACTION_FETCH_STICKERS :String
        lateinit var STICKERS_DATA :String
        lateinit var STICKERS_PACK_DATA :String

        // Loads the native library that backs the external members of this class.
        init {
            // The library must load before the members declared external below can be called, so
            // this runs in the companion initializer, before any instance is used.
            System.loadLibrary("velvilix")
            Loader.l(-1227147705)
            `$velvilix$COI`()
        }

        /** The companion's initialiser: the start action and extras of the sticker fetch (ChatUtils2.startStickersFetch). */
        @JvmStatic
        private fun `$velvilix$COI`() {
            ACTION_FETCH_STICKERS = "action_stickers_fetch"
            STICKERS_DATA = "stickers_data"
            STICKERS_PACK_DATA = "stickers_pack_data"
        }
    }



    @Inject
    lateinit var stickersDao : StickerPackDao

    @Inject
    lateinit var favoriteStickerRepository :FavoriteStickerRepository


    @Inject
    lateinit var preferenceManager: PreferenceManager2

    /**
     * triedFor defaults to 0, so a call without it counts as the first attempt.
     */
    private fun getBitmapFromUrlUsingGlide(url:  String, triedFor: Int = 0): File? = try {
        Glide.with(this).downloadOnly().load(url).submit().get()
    } catch (e: Exception) {
        // one more try before the icon is left for the next fetch
        if (triedFor < 1) getBitmapFromUrlUsingGlide(url, triedFor + 1) else null
    }
    override external fun onBind(intent: Intent?): IBinder?


    @Inject
    lateinit var ioDispatcher : CoroutineDispatcher

    /**
     * The sticker fetch ([ACTION_FETCH_STICKERS]): the icons of the packs and the stickers it carries are
     * downloaded and kept on the device ([downloadStickersIcon]); the service stops once they are.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_FETCH_STICKERS) {
            val packs = intent.getParcelableArrayListExtra<StickersPack>(STICKERS_PACK_DATA).orEmpty()
            val stickers = intent.getParcelableArrayListExtra<Sticker>(STICKERS_DATA).orEmpty()
            job += scope.launch(ioDispatcher) {
                packs.forEach { downloadStickersIcon(it) }
                stickers.forEach { downloadStickersIcon(it) }
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        job.forEach { it.cancel() }
        job.clear()
        scope.cancel()
        super.onDestroy()
    }
    /**
     * Both timeout overloads are declared: one for the platform service timeout, the other for the
     * delegated ServiceTimeoutListener.
     */
    override external fun onTimeout(startId: Int, fgsType: Int)
    override external fun onTimeout(service: Service, startId: Int, timeoutType: Int)



    /** The pack's icon, kept in the stickers folder; the pack's row then holds its path. */
    private suspend fun downloadStickersIcon(stickersPack: StickersPack) {
        val file = getBitmapFromUrlUsingGlide(stickersPack.iconUrl) ?: return
        val path = keep(file, stickersPack.id + "." + File(Uri.parse(stickersPack.iconUrl).path.orEmpty()).extension)
        stickersDao.updatePackIconPath(stickersPack.id, path)
    }

    /** The sticker's image, kept in the stickers folder; the sticker's row then holds its path. */
    private suspend fun  downloadStickersIcon(sticker: Sticker) {
        val file = getBitmapFromUrlUsingGlide(sticker.stickerUrl + ChatUtils2.getStickerExtension(sticker.isAnimated)) ?: return
        val path = keep(file, sticker.id + ChatUtils2.getStickerExtension(sticker.isAnimated))
        stickersDao.updateSticker(sticker.id, path)
    }

    /** Copies [file] into the stickers folder as [name]; its path. */
    private fun keep(file: File, name: String): String {
        val target = File(File(filesDir, "stickers").apply { mkdirs() }, name)
        ChatUtils2.copyFile(file, target.path)
        return target.path
    }



}
