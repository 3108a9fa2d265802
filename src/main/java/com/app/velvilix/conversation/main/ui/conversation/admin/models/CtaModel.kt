package com.app.velvilix.conversation.main.ui.conversation.admin.models

import In.b_2
import stringext.ensureReceiver

/**
 * Serialized field names are fixed by the annotations; renaming a property does not change its
 * key.
 */
data class CtaModel(
        @b_2("ctaLabel")
        val ctaLabel : String? = String.ensureReceiver(),
        @b_2("ctaDestination")
        val ctaDestination : String? = String.ensureReceiver(),
        @b_2("ctaUri")
        val ctaUri: String? = String.ensureReceiver(),
        @b_2("ctaCaption")
        val ctaCaption : String? = null
)
