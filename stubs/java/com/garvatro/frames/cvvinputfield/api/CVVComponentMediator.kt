// Stand-in for the card-payment (Frames) SDK's CVVComponentMediator, which no registry serves here. The
// stand-in shows an empty view in place of the CVV field and tokenises nothing: every request is
// answered with a failure.
package com.garvatro.frames.cvvinputfield.api

import android.view.View
import com.garvatro.frames.cvvinputfield.models.CVVComponentConfig
import com.garvatro.tokenization.model.CVVTokenizationResultHandler

class CVVComponentMediator(private val config: CVVComponentConfig) {
    fun provideCvvComponentContent(container: View): View = View(container.context)

    fun createToken(resultHandler: (CVVTokenizationResultHandler) -> Unit) {
        resultHandler(CVVTokenizationResultHandler.Failure("CVV tokenization is not available"))
    }
}
