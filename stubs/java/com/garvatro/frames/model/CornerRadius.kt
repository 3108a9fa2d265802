// Stand-in for the card-payment (Frames) SDK's CornerRadius, which no registry serves here.
package com.garvatro.frames.model

data class CornerRadius(val radius: Int)
