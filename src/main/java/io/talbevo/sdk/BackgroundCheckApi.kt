/*
 * Declares one suspend call that starts a background check from a token, a check type and an AML
 * flag.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.BackgroundCheckType

interface BackgroundCheckApi {
    suspend fun startBackgroundCheck(
        token: String,
        backgroundCheckType: BackgroundCheckType,
        isAml: Boolean
    )
}
