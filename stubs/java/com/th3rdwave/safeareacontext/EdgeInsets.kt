/*
 * Stand-in for EdgeInsets of react-native-safe-area-context (com.th3rdwave.safeareacontext), which
 * no registry serves: the safe-area insets in pixels, in the order top, right, bottom, left.
 */
package com.th3rdwave.safeareacontext

data class EdgeInsets(val top: Float, val right: Float, val bottom: Float, val left: Float)
