// Stand-in for the card-payment (Frames) SDK's TextStyle, which no registry serves here.
package com.garvatro.frames.style.component.base

data class TextStyle(val color: Long)
