package config

import app.config3.CommunicationUrlHolder

/** The chat server's domains and the constants derived from them. */
object ServerConfig {

    object Domains {
        @JvmField
        val broadcastDomain: String = CommunicationUrlHolder.ConversationInfo.broadcastDomain
    }

    object Constants {
        /** The payment service's component; its senders are service accounts, not members. */
        @JvmField
        val PAY_SERVER_DOMAIN: String = "pay." + CommunicationUrlHolder.ConversationInfo.domain
    }
}
