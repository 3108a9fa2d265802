/*
 * Tracks a cache of free 65536-byte chunks against a target buffer size. setTargetBufferSize calls
 * trim only when the target shrinks. trim then drops cached free chunks beyond what the target
 * still needs once the chunks already allocated are counted.
 */
package media2;

import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

@Deprecated
public final class BufferAllocator {
    public final boolean individualAllocations;
    public final int individualAllocationSize;

    public int allocatedCount;
    public ByteChunk[] availableAllocations;
    public int availableCount;
    public int targetSize;

    public BufferAllocator() {
        this.individualAllocations = true;
        this.individualAllocationSize = 65536;
        this.availableCount = 0;
        this.availableAllocations = new ByteChunk[100];
    }

    public final synchronized int getTotalBytesAllocated() {
        return allocatedCount * individualAllocationSize;
    }

    public final synchronized void setTargetBufferSize(int targetBufferSize) {
        boolean targetBufferSizeReduced = targetBufferSize < targetSize;
        targetSize = targetBufferSize;
        if (targetBufferSizeReduced) {
            trim();
        }
    }

    public final synchronized void trim() {
        // Example: a target of 200000 bytes needs ceil(200000 / 65536) = 4 chunks; with 1
        // allocated, 3 free chunks may stay cached. If 5 are cached, slots 3 and 4 are cleared and
        // availableCount becomes 3.
        int targetAllocationCount = Math.max(0, Util.ceilDivide(targetSize, individualAllocationSize) - allocatedCount);
        if (targetAllocationCount >= availableCount) {
            return;
        }
        // Nulling the dropped slots releases their arrays to the garbage collector rather than
        // only lowering the count.
        Arrays.fill(availableAllocations, targetAllocationCount, availableCount, null);
        availableCount = targetAllocationCount;
    }
}
