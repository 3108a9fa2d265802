/*
 * Returns a value chosen by type: 0 gives a fixed string, 1 asks target, as a StorageRequest, for
 * its path, and other values embed target in a message.
 */
package app.inapp.api

import storage.StorageRequest

internal class PathProducerLogger(
    private val target: Any, private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                "InApp_8.7.1_Parser campaignsFromResponse() : "
            }
            1 -> {
                val path = (target as StorageRequest).producePath()
                // A relative path throws IllegalStateException naming the producer; an absolute
                // one is returned normalized.
                if (!path.isAbsolute) {
                    throw IllegalStateException(
                        "OkioStorage requires absolute paths, but did not get an absolute path from " +
                            "producePath = ${(target as StorageRequest).producePath}, instead got $path"
                    )
                }
                path.normalized()
            }
            else -> {
                "Core_DataUtils getDeviceId() : $target"
            }
        }
    }
}
