/*
 * Gson type token for parsing a decrypted contact list as GetLocalTransactionsResponse.
 */
package app.chat.compose

import com.google.gson.reflect.TypeToken
import transactions.GetLocalTransactionsResponse

class ContactsResponseType : TypeToken<GetLocalTransactionsResponse>()
