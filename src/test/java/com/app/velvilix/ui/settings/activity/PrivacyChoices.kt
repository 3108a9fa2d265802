package com.app.velvilix.ui.settings.activity

import java.util.concurrent.ConcurrentHashMap
import org.apache.vysper.xmpp.modules.DefaultModule
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler
import org.apache.vysper.xmpp.protocol.HandlerDictionary
import org.apache.vysper.xmpp.protocol.NamespaceHandlerDictionary
import org.apache.vysper.xmpp.server.ServerRuntimeContext
import org.apache.vysper.xmpp.server.SessionContext
import org.apache.vysper.xmpp.stanza.IQStanza
import org.apache.vysper.xmpp.stanza.IQStanzaType
import org.apache.vysper.xmpp.stanza.Stanza
import org.apache.vysper.xmpp.stanza.StanzaBuilder

/**
 * The account privacy choices on the test chat server (a Vysper module for the query the app's IqGenerator sends):
 * a set keeps each child of the query for the sending user ([stored]: bare jid to name and value) and is answered
 * with a result; a get is answered with the user's kept children.
 */
class PrivacyChoices : DefaultModule() {
    val stored = ConcurrentHashMap<String, MutableMap<String, String>>()

    override fun getName() = "privacy choices"

    override fun getVersion() = "1"

    override fun addHandlerDictionaries(dictionary: MutableList<HandlerDictionary>) {
        dictionary.add(NamespaceHandlerDictionary(NAMESPACE, object : DefaultIQHandler() {
            override fun verifyNamespace(stanza: Stanza) = verifyInnerNamespace(stanza, NAMESPACE)

            override fun handleSet(stanza: IQStanza, context: ServerRuntimeContext, session: SessionContext): Stanza {
                val user = stored.getOrPut(session.initiatingEntity.bareJID.fullQualifiedName) { ConcurrentHashMap() }
                for (choice in stanza.getSingleInnerElementsNamed("query").innerElements) {
                    user[choice.name] = choice.innerText?.text.orEmpty()
                }
                return StanzaBuilder.createIQStanza(null, stanza.from, IQStanzaType.RESULT, stanza.id).build()
            }

            override fun handleGet(stanza: IQStanza, context: ServerRuntimeContext, session: SessionContext): Stanza {
                val answer = StanzaBuilder.createIQStanza(null, stanza.from, IQStanzaType.RESULT, stanza.id)
                    .startInnerElement("query", NAMESPACE).declareNamespace("", NAMESPACE)
                stored[session.initiatingEntity.bareJID.fullQualifiedName]?.forEach { (name, value) ->
                    answer.startInnerElement(name, NAMESPACE).addText(value).endInnerElement()
                }
                return answer.endInnerElement().build()
            }
        }))
    }

    private companion object {
        const val NAMESPACE = "urn:xmpp:velvilix_privacy"
    }
}
