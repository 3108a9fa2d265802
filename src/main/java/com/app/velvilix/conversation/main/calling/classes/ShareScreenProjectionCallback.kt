/*
 * Supplies a MediaProjection callback that overrides nothing, so every projection event keeps the
 * default behaviour.
 */
package com.app.velvilix.conversation.main.calling.classes

import android.media.projection.MediaProjection

class ShareScreenProjectionCallback : MediaProjection.Callback()
