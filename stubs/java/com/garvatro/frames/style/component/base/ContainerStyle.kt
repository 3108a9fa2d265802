// Stand-in for the card-payment (Frames) SDK's ContainerStyle, which no registry serves here.
package com.garvatro.frames.style.component.base

import com.garvatro.frames.model.BorderStroke
import com.garvatro.frames.model.CornerRadius
import com.garvatro.frames.model.Shape

data class ContainerStyle(
    val shape: Shape,
    val cornerRadius: CornerRadius,
    val borderStroke: BorderStroke
)
