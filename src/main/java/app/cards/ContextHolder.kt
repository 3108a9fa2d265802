package app.cards

import app.di.GeneratedApplication
import kyc.KycStepInfo

/**
 * Holds the application context so the card builder does not take the application object directly.
 */
class ContextHolder(val context: GeneratedApplication) {

    /** The KYC step cards, in display order (BuildCardsLambda). */
    fun buildCards(): List<KycStepInfo> = BuildCardsLambda(this)()
}
