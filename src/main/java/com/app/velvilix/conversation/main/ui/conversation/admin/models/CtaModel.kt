/*
 * Gson-mapped call-to-action data: a label, destination, URI and caption, each read from the JSON
 * key of the same name.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.models

import com.google.gson.annotations.SerializedName
import app.ui3.ensureReceiver

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor. Defaults therefore
 * apply to keys missing from the JSON, and caption alone defaults to null.
 */
data class CtaModel(
        @SerializedName("ctaLabel")
        val ctaLabel : String? = String.ensureReceiver(),
        @SerializedName("ctaDestination")
        val ctaDestination : String? = String.ensureReceiver(),
        @SerializedName("ctaUri")
        val ctaUri: String? = String.ensureReceiver(),
        @SerializedName("ctaCaption")
        val ctaCaption : String? = null
)
