package app.cache3

import K4.Dimensions
import K4.DimensionPair
import android.os.SystemClock

class StorageLimitPolicy : CachePolicy {
    override fun accepts(pair: DimensionPair): Boolean {
        // A dimension that is not fixed counts as unbounded, so only a fixed side of 100 or less
        // is rejected.
        val fixedWidth = (pair.first as? Dimensions.FixedDimensions)?.size ?: Int.MAX_VALUE
        val fixedHeight = (pair.second as? Dimensions.FixedDimensions)?.size ?: Int.MAX_VALUE
        return fixedWidth > 100 && fixedHeight > 100 // exclude sizes which are too small
    }

    override fun hasCapacity(): Boolean {
        return synchronized(MessageFormatUtil) {
            // The cached answer is reused for up to 30 calls within 30 seconds; past either limit
            // the directory is listed again.
            if (MessageFormatUtil.checkCount++ < 30 && SystemClock.uptimeMillis() <= MessageFormatUtil.lastCheck + 30000) {
                MessageFormatUtil.capacityAvailable
            } else {
                MessageFormatUtil.checkCount = 0
                MessageFormatUtil.lastCheck = SystemClock.uptimeMillis()
                // A null listing, such as for an unreadable directory, counts as zero files.
                val cacheFileCount = (MessageFormatUtil.cacheDir.list() ?: arrayOf()).size
                MessageFormatUtil.capacityAvailable = cacheFileCount < 800
                MessageFormatUtil.capacityAvailable
            }
        }
    }
}
