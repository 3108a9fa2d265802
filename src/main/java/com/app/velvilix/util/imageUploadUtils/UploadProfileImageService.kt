package com.app.velvilix.util.imageUploadUtils

import android.content.Intent
import android.net.Uri
import android.os.IBinder
import app.avatar.model.ImageResponse
import app.api.ApiCallback
import com.app.velvilix.conversation.main.ui.interfaces.OnAvatarPublication
import velvilix.Loader
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import app.api.ApiError
import androidx.core.app.NotificationCompat
import app.upload.ImageFetchUseCase
import app.call.SecureSettings
import kotlinx.coroutines.CoroutineScope
import android.app.Service
import kotlinx.coroutines.flow.MutableStateFlow
import upload.UploadStatusModel
import app.upload.FetchByIdUseCase

/**
 * Service that uploads the user's profile image.
 */
class UploadProfileImageService : Service(), OnAvatarPublication {

    @JvmField var imageUploader: ImageFetchUseCase? = null
    @JvmField var avatarRequest: SecureSettings? = null
    @JvmField var imageUri: Uri? = null
    @JvmField var mimeType: String? = null
    @JvmField var publisher: FetchByIdUseCase? = null
    @JvmField var progressNotifier: NotificationCompat.Builder? = null
    @JvmField val backupScope: CompletableJob = SupervisorJob()
    /**
     * Property initializers run in declaration order, so backupScope is already set when it is
     * combined with the IO dispatcher here.
     */
    @JvmField val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + backupScope)

    class UploadServiceFactory {
        companion object {
            init {
                // Runs when the nested companion first initializes, so it completes before
                // getUploadService can be called.
                Loader.l(1911013888)
            }

            @JvmStatic
            external fun getUploadService(): MutableStateFlow<UploadStatusModel?>
        }
    }

    external override fun onBind(intent: Intent?): IBinder?
    external override fun onCreate()

    external override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    inner class AvatarPublishCallback : ApiCallback<ImageResponse>() {
        init {
            // Reading callbackNatives forces its one-time registration before any external
            // callback method of this instance can run.
            callbackNatives.value
        }

        external override fun onApiSuccess(data: ImageResponse?)

        external override fun onApiError(error: ApiError)
    }

    external override fun onAvatarPublicationSucceeded()
    external override fun onDestroy()

    companion object {
        /** The intent extra that carries the picked image's uri, as a string. */
        const val IMAGE_URI_KEY = "image_uri"
        @JvmField var lazyValue: Lazy<*>? = null
        @JvmField var userId: String? = null
        @JvmField var imagePath: String? = null
        @JvmField var fileName: String? = null
        @JvmField var uploadToken: String? = null
        // Kept in the companion, so it is shared by every instance of the service rather than
        // reset per instance.
        @JvmField var retryCount: Int = 0

        // Registers the native methods of AvatarPublishCallback once, before its first instance is used.
        private val callbackNatives = lazy { Loader.l(-1725656088) }

        init {
            // The native library must load before Loader.l and the `$velvilix$COI` call, because
            // those external methods are bound from it.
            System.loadLibrary("velvilix")
            Loader.l(1526183308)
            `$velvilix$COI`()
        }

        @JvmStatic
        private external fun `$velvilix$COI`()
    }
}
