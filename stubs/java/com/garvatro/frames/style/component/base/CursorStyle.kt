// Stand-in for the card-payment (Frames) SDK's CursorStyle, which no registry serves here.
package com.garvatro.frames.style.component.base

data class CursorStyle(val cursorColor: Long)
