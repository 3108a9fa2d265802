/*
 * Loads the mapbufferjni native library through SoLoader behind the loaded flag, wrapping the load
 * in a trace section and React Native start and end markers.
 */
package app.mapbuffer

import trace.TraceLabels
import android.os.Trace
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.soloader.SoLoader

object MapBufferSoLoader {
    @Volatile
    var loaded: Boolean = false

    @JvmStatic
    public final fun staticInit() {
        if(loaded) return
        // The flag is set before loading, so a later call returns at once even if this load threw.
        loaded = true
        Trace.beginSection(
            TraceLabels.sectionName("ReadableMapBufferSoLoader.staticInit::load:mapbufferjni")
        )
        ReactMarker.logMarker(
            ReactMarkerConstants.LOAD_REACT_NATIVE_MAPBUFFER_SO_FILE_START
        )
        SoLoader.loadLibrary("mapbufferjni")
        ReactMarker.logMarker(
            ReactMarkerConstants.LOAD_REACT_NATIVE_MAPBUFFER_SO_FILE_END
        )
        Trace.endSection()
    }
}
