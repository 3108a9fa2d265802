package settings

import android.content.Context
import com.app.velvilix.conversation.main.persistance.DatabaseBackend

/**
 * The initializer of the settings screen's database lazy: opens (or returns) the app's database
 * backend when the lazy is first read.
 */
class DbBackendInitializer(private val context: Context) : () -> DatabaseBackend {
    override fun invoke(): DatabaseBackend = DatabaseBackend.getInstance(context)
}
