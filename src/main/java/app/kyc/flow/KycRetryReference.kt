package app.kyc.flow

import velvilix.Loader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The rejected KYC's retry: the view model's session() as a zero-argument reference bound to [viewModel]; it opens
 * the KYC session again, and the flow starts over.
 */
class KycRetryReference(viewModel: KycViewModel) :
    FunctionReferenceImpl(0, viewModel, KycViewModel::class.java, "session", "session()V", 0), Function0<Any?> {
    override fun invoke(): Any? {
        (boundReceiver as KycViewModel).session()
        return Unit
    }

    companion object {
        init {
            // Registers invoke before any call can reach it.
            Loader.l(-1462093331)
        }
    }
}
