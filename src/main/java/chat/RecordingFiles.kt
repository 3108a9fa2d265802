package chat

import android.content.Context
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import java.io.File

/**
 * The file a voice recording is written to: a draft lives in the cache (it is deleted once sent or
 * cancelled); a recording to send is kept with the sent files. Missing folders are created.
 */
fun createFile(context: Context, fileName: String, isDraft: Boolean): File {
    val dir = if (isDraft) File(context.cacheDir, "recordings") else FileUtilsKt.getSentFileDir(context, "audio/mpeg")
    dir.mkdirs()
    return File(dir, fileName)
}
