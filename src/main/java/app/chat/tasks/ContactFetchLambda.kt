/*
 * Looks up the phone number for a jid and then acts on a contact result. On the IO dispatcher it
 * asks the phone-contacts database for the number and writes it into the shared ref, so the caller
 * sees the value too. Only after that block returns does the main-dispatcher block run. If a
 * number was found, it opens a chat with the first result item's jid. Otherwise it builds a
 * Contact from that item, fills in fields parsed from its status strings, sets statusText and
 * refreshes the contact.
 */
package app.chat.tasks

import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.xml.XmlElementReader
import contacts.ContactResult
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import com.app.velvilix.conversation.main.xmpp.Jid

class ContactFetchLambda(
    private val viewModel: ChatViewModel,
    private val phoneNumber: Ref.ObjectRef<String>,
    private val jid: Jid,
    private val contactResult: ContactResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext<Unit>(viewModel.ioDispatcher) {
            phoneNumber.element = PhoneContactsDataBaseManager.getPhoneNumberForJid(jid.toString(), false)
        }

        // Runs only after the IO block has finished, so the null check below sees the looked-up
        // value.
        withContext<Unit>(viewModel.mainDispatcher) {
            if (phoneNumber.element != null) {
                // Only the first item of items() is read on this branch. An empty list opens
                // nothing.
                contactResult.items()
                    ?.firstOrNull()
                    ?.jid()
                    ?.let { targetJid ->
                        viewModel.navigator?.openChat(Jid.of(targetJid))
                    }
            } else {
                val items = contactResult.items()
                if (!items.isNullOrEmpty()) {
                    // The contact is replaced only when the first item has a non-null jid. If it
                    // does not, viewModel.contact keeps any earlier value and the block below
                    // updates that older contact.
                    contactResult.items()
                        ?.get(0)
                        ?.jid()
                        ?.let { contactJid ->
                            viewModel.contact = Contact(Jid.of(contactJid))
                        }

                    viewModel.contact?.let { loadedContact ->
                        val statusItems = contactResult.items()
                        if (!statusItems.isNullOrEmpty()) {
                            statusItems[0].status()
                                ?.forEach { status ->
                                    val root = XmlElementReader.read(
                                        ByteArrayInputStream(
                                            status.toByteArray(Charset.defaultCharset())
                                        )
                                    )
                                    // A status string whose root has no child element is skipped.
                                    // Only the first child is examined.
                                    val element = root.children.firstOrNull() ?: return@forEach

                                    // Elements in other namespaces are ignored. If two statuses
                                    // share a namespace, the later one overwrites the earlier
                                    // value.
                                    when (element.namespace) {
                                        "http://jabber.org/protocol/nick" -> {
                                            loadedContact.setLocalName(element.content)
                                        }

                                        "urn:xmpp:status" -> {
                                            loadedContact.setBioStatus(element.content)
                                        }

                                        "urn:xmpp:image-url" -> {
                                            loadedContact.setPhotoUri(element.content)
                                        }
                                    }
                                }

                            // A null name becomes an empty string. This and the refresh happen
                            // only when the first item exists.
                            viewModel.statusText = contactResult.name() ?: ""
                            viewModel.navigator?.refreshContact()
                        }
                    }
                }
            }
        }
    }
}
