/*
 * Reads frames from the owner's source until the owner's reading flag is cleared, passing each
 * frame to the raw queue only while encoding runs and always to both buffer queues; afterwards it
 * stops and releases the source and empties all three queues.
 */
package app.encode

internal class ReadLoop(val owner: EncodeWorker) : Runnable {
    override fun run() {
        val frameSource = owner.frameSource
        frameSource.prepare()
        frameSource.start()
        val reading by owner.readingFlag
        reading.set(true)
        val raw = owner.rawQueue
        val primaryBuffers by owner.bufferQueueA
        val secondaryBuffers by owner.bufferQueueB
        
        // Continuously read frames
        while (reading.get()) {
            val frame = frameSource.read() ?: continue
            
            if (owner.running().get()) {
                // Add to RawQueue if encoding is running
                if (raw.size >= 5) {
                    raw.poll()
                }
                raw.offer(frame)
            }
            
            // Always add to both buffer queues
            if (primaryBuffers.size >= 5) primaryBuffers.poll()
            primaryBuffers.offer(frame)
            if (secondaryBuffers.size >= 5) secondaryBuffers.poll()
            secondaryBuffers.offer(frame)
        }
        
        // Stop the frame source when loop ends
        frameSource.stop()
        frameSource.release()
        reading.set(false)
        primaryBuffers.clear()
        secondaryBuffers.clear()
        raw.clear()
    }
}
