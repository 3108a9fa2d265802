package app.account.model

import android.net.Uri
import com.google.gson.annotations.SerializedName

/**
 * The result of an image upload: [uri] is the name the server gave the uploaded image; the view
 * model puts the local uri it sent on [originalUri], so collectors can match the reply to its
 * image.
 */
data class ImageResult(
    @SerializedName("uri")
    val uri: String? = null,
    @Transient
    var originalUri: Uri? = null,
)
