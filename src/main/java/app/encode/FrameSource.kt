package app.encode

import com.jiangdg.ausbc.encode.bean.RawData

/**
 * Where an [EncodeWorker]'s frames come from: prepared and started before [ReadLoop] reads, then
 * stopped and released when it ends. [read] gives null while no frame is ready.
 */
interface FrameSource {
    fun prepare()

    fun start()

    fun read(): RawData?

    fun stop()

    fun release()
}
