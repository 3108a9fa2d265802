// Stand-in for the card-payment (Frames) SDK's CVVTokenizationResultHandler, which no registry serves
// here: the outcome of a CVV tokenisation.
package com.garvatro.tokenization.model

sealed class CVVTokenizationResultHandler {
    class Success(val tokenDetails: CVVTokenDetails) : CVVTokenizationResultHandler()

    class Failure(val errorMessage: String) : CVVTokenizationResultHandler()
}
