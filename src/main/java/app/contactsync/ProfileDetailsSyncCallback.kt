package app.contactsync

import app.log.Logger2
import app.api.ApiCallback
import app.api.ApiError
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import org.json.JSONException
import profile3.UserNumberResponse

/**
 * Stores the returned jid and mobile pairs, then updates the names of matching roster contacts.
 */
internal class ProfileDetailsSyncCallback(
   val onComplete: () -> Unit
) : ApiCallback<UserNumberResponse>() {
   override fun onApiError(error: ApiError?) {
      Logger2.log(
         simpleTagName,
         "Api Error : ${error?.code} , ${error?.message}"
      )
   }

   /**
    * onComplete runs only for a successful status with a non-empty result; errors, empty results
    * and JSON failures never call it.
    */
   override fun onApiSuccess(response: UserNumberResponse) {
      if (response.status) {
         try {
            val contactData = response.result
            if (!contactData.isNullOrEmpty()) {
               ContactsDataBaseManager.insertContactForJidAndMobile(contactData)

               val account = AccountUtils.accountOrNull
               for (data in contactData) {
                  // Without an account the database insert still happens, but no roster contact is
                  // updated.
                  if (account != null) {
                     account.roster?.apply {
                        val contact = getContact(
                           Jid.fromString(StringUtils.addDomain(data.jid.orEmpty())),
                        )
                        if (contact != null) {
                           contact.setSystemName(data.mobile)
                           contact.setServerName(data.nickname)
                           account.roster?.updateContact(contact)
                        }
                     }
                  }
               }
               onComplete.invoke()

            }
         } catch (e: JSONException) {
            Logger2.log("Exception", " " + e.localizedMessage)
         }
      }
   }
}
