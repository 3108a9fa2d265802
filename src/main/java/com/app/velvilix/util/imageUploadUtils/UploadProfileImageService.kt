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
import app.avatar.model.ImageRequest
import app.call.ImageUtils
import app.call.bridge.ErrorMessageResolver
import app.upload.UploadServiceInjector
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FileUtils
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.cancel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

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

            /** The last upload's outcome (null once the screen has handled it), one flow for the app. */
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun getUploadService(): MutableStateFlow<UploadStatusModel?> =
                lazyValue!!.value as MutableStateFlow<UploadStatusModel?>
        }
    }

    external override fun onBind(intent: Intent?): IBinder?
    /** The service's members come from the app's service component. */
    override fun onCreate() {
        super.onCreate()
        (ServiceComponentManager(this).generatedComponent() as UploadServiceInjector).injectUploadProfileImageService(this)
    }

    /**
     * The picked picture (its uri under [IMAGE_URI_KEY]) is compressed and sent as the multipart "image" part of
     * the user's own picture upload; [AvatarPublishCallback] hears the answer. A picture that cannot be read or
     * typed is not sent: the upload is reported failed and the service stops.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        imageUri = intent?.getStringExtra(IMAGE_URI_KEY)?.let(Uri::parse)
        val file = FileUtils.getPath(this, imageUri)?.let(ImageUtils::compressImage)
        mimeType = file?.let(ImageUtils::getMimeType)
        if (file == null || mimeType.isNullOrEmpty()) {
            UploadServiceFactory.getUploadService().tryEmit(UploadStatusModel(false))
            stopSelf()
            return START_NOT_STICKY
        }
        imagePath = file.absolutePath
        fileName = file.name
        val part = MultipartBody.Part.createFormData(
            "image", Uri.encode(file.name), RequestBody.create(mimeType?.toMediaTypeOrNull(), file)
        )
        imageUploader?.execute(AvatarPublishCallback(), ImageFetchUseCase.ImageFetchParams(ImageRequest(part)), coroutineScope)
        return START_NOT_STICKY
    }

    inner class AvatarPublishCallback : ApiCallback<ImageResponse>() {
        init {
            // Reading callbackNatives forces its one-time registration before any external
            // callback method of this instance can run.
            callbackNatives.value
        }

        /**
         * The server took the picture: its link becomes the user's picture (stored, published to the contacts, set on
         * the account, as a removed picture is reset); a refusal is told to the screens with the server's message.
         */
        override fun onApiSuccess(data: ImageResponse?) {
            if (data?.status != true) {
                UploadServiceFactory.getUploadService().tryEmit(UploadStatusModel(false, statusMsg = data?.message.orEmpty()))
                stopSelf()
                return
            }
            val link = data.result.link
            avatarRequest?.setImageUrl(link)
            XmppConnectionService.xmppConnectionServiceRef?.publishImageUrl(link)
            AccountUtils.getAccountOrNull()?.let { account ->
                account.setAvatar(link)
                AccountsDataBaseManager.updateAccountAvatar(account)
            }
            onAvatarPublicationSucceeded()
        }

        /** The upload failed: the screens are told why, and the service stops. */
        override fun onApiError(error: ApiError) {
            UploadServiceFactory.getUploadService().tryEmit(
                UploadStatusModel(false, statusMsg = ErrorMessageResolver.getErrorMessage(error).orEmpty())
            )
            stopSelf()
        }
    }

    /** The new picture is in place: the screens are told, and the service stops. */
    override fun onAvatarPublicationSucceeded() {
        UploadServiceFactory.getUploadService().tryEmit(UploadStatusModel(true))
        stopSelf()
    }
    /** A running upload ends with the service. */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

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

        /** The companion's initialiser: the upload outcome flow is made on its first read. */
        @JvmStatic
        private fun `$velvilix$COI`() {
            lazyValue = lazy { MutableStateFlow<UploadStatusModel?>(null) }
        }
    }
}
