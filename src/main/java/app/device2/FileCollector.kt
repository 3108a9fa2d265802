package app.device2

import fileutils.FileUtils2
import java.io.File

internal object FileCollector : () -> List<Any> {
    override fun invoke(): List<Any> {
        // This searches exactly one level below the base directory. It returns file info only for
        // entries whose name equals the decoded key.
        return File(AppDirs.table.decodeString())
            .listFiles()
            .toMutableList()
            .flatMapTo(mutableListOf()) { file ->
                file.listFiles()
                    .toMutableList()
                    .filterTo(mutableListOf()) { it.name == SocketManager.table.decodeString() }
            }
            .map(FileUtils2::fileInfo)
    }
}
