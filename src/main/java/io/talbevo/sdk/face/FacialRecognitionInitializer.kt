/*
 * Constructing it creates a FacialRecognitionEngine with the given context and keeps no reference
 * to it.
 */
package io.talbevo.sdk.face

import android.content.Context
import io.talbevo.sdk.FacialRecognitionEngine

class FacialRecognitionInitializer(
    context: Context,
) {
    init {
        FacialRecognitionEngine(context)
    }
}
