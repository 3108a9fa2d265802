// Stand-in for the card-payment (Frames) SDK's CVVComponentApiFactory, which no registry serves here:
// builds the CVV input component for a public key and environment.
package com.garvatro.frames.cvvinputfield

import android.content.Context
import com.garvatro.base.model.Environment
import com.garvatro.frames.cvvinputfield.api.CVVComponentApi

object CVVComponentApiFactory {
    fun create(publicKey: String, environment: Environment, context: Context): CVVComponentApi =
        CVVComponentApi(context)
}
