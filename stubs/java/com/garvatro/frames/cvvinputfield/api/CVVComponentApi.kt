// Stand-in for the card-payment (Frames) SDK's CVVComponentApi, which no registry serves here: hands out
// the mediator of a CVV input field.
package com.garvatro.frames.cvvinputfield.api

import android.content.Context
import com.garvatro.frames.cvvinputfield.models.CVVComponentConfig

class CVVComponentApi(private val context: Context) {
    fun createComponentMediator(cvvComponentConfig: CVVComponentConfig): CVVComponentMediator =
        CVVComponentMediator(cvvComponentConfig)
}
