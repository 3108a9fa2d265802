package app.encode

import app.recorder.PoolFactory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An encoder fed from a [FrameSource] by [ReadLoop]: while [readingFlag] is set the loop reads
 * frames into the encoder's rawQueue (while it runs) and into two side queues of at most five
 * frames each.
 */
abstract class EncodeWorker(val frameSource: FrameSource) : EncoderProcessor() {
    val readingFlag = lazy { AtomicBoolean(false) }

    val bufferQueueA = lazy(PoolFactory)

    val bufferQueueB = lazy(PoolFactory)
}
