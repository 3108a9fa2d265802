package app.config3

class CommunicationUrlHolder {

    companion object {
        /** The environment the debug screen switched to. */
        @JvmStatic
        var url: String = ""

        /** The conversation jid the persona clone screen stores its messages under. */
        @JvmStatic
        val conversationId: String
            get() = ConversationInfo.personaCloneJid
    }

    class ConversationInfo {
        companion object {
        /** The environment the debug screen switched to. */
        @JvmStatic
        var url: String = ""

            /**
             * The key always comes from the VELVILIX_PROD lookup, whatever flavour is built.
             */
            val baseKey: String = ConversationLookup.forFlavour(BuildFlavour.VELVILIX_PROD).key
            @JvmField
            val domain: String = baseKey
            @JvmField
            val atDomain: String = "@$domain"
            @JvmField
            val muclightDomain: String = "muclight.$domain"
            @JvmField
            val multicastDomain: String = "multicast.$domain"
            val giphyKey: String = "YOUR_GIPHY_API_KEY"
            @JvmField
            val uploadDomain: String = "upload.$domain"
            @JvmField
            val chatbotJid: String = "chatbot$atDomain"
            @JvmField
            val personaCloneJid: String = "personaClone$atDomain"
            val personaGinnieJid: String = "personaGinnie$atDomain"

            @JvmField
            val officialDomain: String = "official.$domain"
            /**
             * Starts with "@" and has no local part, unlike the other JIDs.
             */
            @JvmField
            val officialJid: String = "@$officialDomain"

            // The names the callers read: broadcast lists go through the multicast service, groups
            // and channels are muclight rooms (createMucLightConference makes both there, and the
            // first group sync puts every group and channel on channelDomain).
            @JvmField
            val broadcastDomain: String = multicastDomain
            @JvmField
            val groupDomain: String = muclightDomain
            @JvmField
            val channelDomain: String = muclightDomain
            @JvmField
            val chatBotJid: String = chatbotJid
            @JvmField
            val officialJidSuffix: String = officialJid
            /** The server's own address. */
            @JvmField
            val serviceJid: String = domain
            /** The conversation kept at the top of the list with the pinned ones. */
            @JvmField
            val pinnedContactJid: String = chatbotJid
            /** The persona bots' jids start with it; they are no contacts. */
            @JvmField
            val nonContactJidPrefix: String = "persona"
            /** The channel service's domain; channels are muclight rooms, so no channel jid holds it. */
            @JvmField
            val searchExcludedJidPart: String = "channel.$domain"
            /** The AI bots' conversation jids, under the names the chat bot screens read. */
            @JvmField
            val CHAT_BOT_USER_ID: String = chatbotJid
            @JvmField
            val PERSONA_GENIE_CHAT_USER_ID: String = personaGinnieJid
            @JvmField
            val PERSONA_CLONE_CHAT_USER_ID: String = personaCloneJid

        }
    }
}
