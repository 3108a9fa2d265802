// Stand-in for the card-payment (Frames) SDK's InputFieldIndicatorStyle, which no registry serves here.
package com.garvatro.frames.style.component.base

sealed class InputFieldIndicatorStyle {
    class Underline : InputFieldIndicatorStyle()
}
