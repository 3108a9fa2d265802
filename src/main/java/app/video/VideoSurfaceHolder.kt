/*
 * Declares playback position, duration, an optional Surface, and release.
 */
package app.video

import android.view.Surface

internal interface VideoSurfaceHolder {
    fun getPosition(): Int
    fun getDuration(): Int
    fun getSurface(): Surface?
    fun release()
}
