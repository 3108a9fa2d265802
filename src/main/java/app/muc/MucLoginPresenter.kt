/*
 * Builds an account for the stored user and hands it to the navigator. The account uses the
 * configured domain, the stored token and, outside key exchange, the keys saved in the database.
 * Before handing the account over, it resets the Sentry user scope and then sets the user id to
 * the account's local part. Parsed keys are cached, so the database is read again only until it
 * yields keys that parse.
 */
package app.muc

import dagger.Lazy
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import app.log.Logger2
import app.call.SecureSettings
import app.config3.CommunicationUrlHolder
import app.util4.empty
import io.sentry.Sentry
import io.sentry.protocol.User
import javax.inject.Inject
import org.json.JSONObject
import app.transfer.TransferClient
import com.app.velvilix.conversation.main.xmpp.Jid

class MucLoginPresenter : BaseViewModel<LoginNavigator>() {
    @Inject
    lateinit var preferenceManager: SecureSettings

    @Inject
    lateinit var keyProvider: Lazy<TransferClient>
    var keysFetched = false
    /**
     * Holds the parsed stored keys once they parse; while it stays null, every loadKeys call reads
     * the database again.
     */
    private var cachedKeys: JSONObject? = null

    fun connectAccount(
        isKeyExchange: Boolean
    ) {
        // During key exchange the stored keys are skipped, and the account starts with an empty
        // key string and prekey id "0".
        val keys =
            if (isKeyExchange) null else loadKeys()
        val hostname = CommunicationUrlHolder.ConversationInfo.domain
        val jid = Jid.fromString(preferenceManager.getUserId() + "@" + hostname).asBareJid()
        // The stored token is used as the password, and the keys are passed as their JSON text.
        val account = Account(jid, preferenceManager.token, if (isKeyExchange) String.empty() else keys?.toString() ?: String.empty())
        // 5222 is the standard XMPP client port.
        account.port = 5222
        account.hostname = hostname
        // "axolotl_cur_prekey_id" is read from the stored JSON. If it is missing, "0" is used.
        account.setKey("axolotl_cur_prekey_id", if (isKeyExchange) "0" else keys?.optString("axolotl_cur_prekey_id", "0") ?: "0")
        account.setOption(0, true)
        account.setOption(3, true)

        // The previous user is cleared from the scope before the new one is set, so events are
        // never tagged with a stale user.
        Sentry.configureScope(UserScopeReset())
        val user = User()
        user.id = account.jid.getLocal()
        Sentry.setUser(user)
        // When no navigator is attached, the built account is dropped and nothing is shown.
        navigator?.showAccount(account)
    }

    fun loadKeys(): JSONObject? {
        if (cachedKeys != null) return cachedKeys
        val keysString =
            AccountsDataBaseManager.getKeys()
        // An empty stored string leaves the cache untouched, so the method returns null.
        if (keysString.isNotEmpty()) {
            var keysTmp: JSONObject?
            try {
                keysTmp = JSONObject(keysString)
            } catch (e: Exception) {
                // Unparseable stored keys are logged and leave the cache null, so the next call
                // reads the database again.
                Logger2.log("MUCHelper", "Stored keys could not be parsed: $e")
                keysTmp = null
            }
            cachedKeys = keysTmp
        }
        Logger2.log("MUCHelper", "Exiting Keys $cachedKeys")
        return cachedKeys
    }

}
