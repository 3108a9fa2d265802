/*
 * Derives a MIME type from a file name's last extension, dropping any "?" suffix. It tries
 * MimeTypeMap with the extension lowercased in the ROOT locale, then falls back to MimeUtils. A
 * name without a dot gives application/octet-stream.
 */
package app.call

import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.app.velvilix.conversation.main.utils.MimeUtils
import java.io.File
import java.util.Locale

object MimeTypes {
	fun resolveMimeType(file: File): String? {
		var type: String? = ""
		val url = file.name ?: ""
		val index = url.lastIndexOf(".")
		if (index >= 0) {
			type = url.substring(index)
			if (type.contains("?")) {
				type = type.substring(0, type.indexOf("?"))
			}
		}
		// For example, "photo.JPG?x=1" is looked up as "jpg"; the fallback receives the whole
		// lowercased name instead.
		if (!TextUtils.isEmpty(type)) {
			type =
				if (TextUtils.isEmpty(
						MimeTypeMap.getSingleton().getMimeTypeFromExtension(
							type!!.substring(1).lowercase(
								Locale.ROOT,
							),
						),
					)
				) {
					MimeUtils.guessMimeTypeFromExtension(MimeUtils.extractRelevantExtension(file.name.lowercase(Locale.getDefault())))
				} else {
					MimeTypeMap.getSingleton().getMimeTypeFromExtension(type!!.substring(1).lowercase(Locale.ROOT))
				}
		} else {
			type = "application/octet-stream"
		}
		return type
	}
}
