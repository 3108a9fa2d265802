package app.remote.config

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A storage quota survives a Parcel round trip field for field, with absent values kept absent. */
@RunWith(RobolectricTestRunner::class)
class StorageQuotaTest {
    @Test
    fun quotaRoundTripsThroughAParcel() {
        val parcel = Parcel.obtain()
        StorageQuota(maxBytes = 100L, minBytes = null, currentBytes = 7L).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = StorageQuota.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(100L, read.maxBytes)
        assertEquals(null, read.minBytes)
        assertEquals(7L, read.currentBytes)
    }
}
