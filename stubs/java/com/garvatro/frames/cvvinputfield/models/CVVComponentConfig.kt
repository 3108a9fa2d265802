// Stand-in for the card-payment (Frames) SDK's CVVComponentConfig, which no registry serves here: the
// card scheme, the validity callback and the style of a CVV input field.
package com.garvatro.frames.cvvinputfield.models

import com.garvatro.base.model.CardScheme
import com.garvatro.frames.style.component.base.InputFieldStyle

class CVVComponentConfig(
    val cardScheme: CardScheme,
    val onCVVValueChange: (Boolean) -> Any?,
    val cvvInputFieldStyle: InputFieldStyle
)
