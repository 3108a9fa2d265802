package app.gl

import android.content.Context

/**
 * A render that prepares its own texture state once the program is built: [setupTexture] runs at
 * the end of [prepare], with the program's uniform locations available.
 */
abstract class TextureRender(context: Context?) : GlRenderer(context) {

    protected abstract fun setupTexture()

    override fun prepare() {
        super.prepare()
        setupTexture()
    }
}
