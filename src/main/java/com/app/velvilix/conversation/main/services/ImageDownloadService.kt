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

        @JvmStatic
        private external fun `$velvilix$COI`()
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
    private external fun getBitmapFromUrlUsingGlide(url:  String, triedFor: Int = 0): File?
    override external fun onBind(intent: Intent?): IBinder?


    @Inject
    lateinit var ioDispatcher : CoroutineDispatcher

    override external fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int
    /**
     * Both timeout overloads are declared: one for the platform service timeout, the other for the
     * delegated ServiceTimeoutListener.
     */
    override external fun onTimeout(startId: Int, fgsType: Int)
    override external fun onTimeout(service: Service, startId: Int, timeoutType: Int)



    private external suspend fun downloadStickersIcon(stickersPack: StickersPack)

    private external suspend fun  downloadStickersIcon(sticker: Sticker)



}
