// Stand-in for the card-payment (Frames) SDK's InputFieldStyle, which no registry serves here.
package com.garvatro.frames.style.component.base

data class InputFieldStyle(
    val placeholderText: String,
    val placeholderStyle: TextStyle,
    val containerStyle: ContainerStyle,
    val indicatorStyle: InputFieldIndicatorStyle,
    val cursorStyle: CursorStyle
)
