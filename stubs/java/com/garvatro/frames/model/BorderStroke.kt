// Stand-in for the card-payment (Frames) SDK's BorderStroke, which no registry serves here.
package com.garvatro.frames.model

data class BorderStroke(val width: Int, val color: Long)
