package app.account.model

import In.b_2
import java.io.Serializable

/**
 * Serializable so it can travel inside Java serialization, e.g. Bundles.
 */
data class KycInfo(
    @b_2("title")
    private val title: String = "",
    @b_2("value")
    val value: String = "",
    @b_2("type")
    private val type: String = ""
) : Serializable
