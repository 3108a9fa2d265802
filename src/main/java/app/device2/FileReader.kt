/*
 * When invoked, reads the file at path through FileContents, throwing FileNotFoundException if it
 * is absent.
 */
package app.device2

import fileio.FileContents
import java.io.File
import java.io.FileNotFoundException

class FileReader(@JvmField val path: String) : () -> Any? {

    override fun invoke(): Any? {
        val file = File(path)
        if (!file.exists()) {
            throw FileNotFoundException()
        }
        return FileContents.read(file)
    }
}
