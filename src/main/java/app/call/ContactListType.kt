/*
 * Gson type token for deserialising a list of nullable Contact entries.
 */
package app.call

import com.app.velvilix.conversation.main.entities.Contact
import com.google.gson.reflect.TypeToken

class ContactListType : TypeToken<List<Contact?>>()
