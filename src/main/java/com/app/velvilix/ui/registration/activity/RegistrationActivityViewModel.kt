/*
 * Builds an XMPP Account for the current user from the stored credentials and the configured
 * server host, posts a RegistrationCompleteEvent, then hands the account to the navigator.
 * preferenceManager is lateinit, so it must be assigned before registerAccount runs.
 */
package com.app.velvilix.ui.registration.activity

import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.utils.AccountUtils
import io.sentry.j2_2
import io.sentry.protocol.a0_2
import config.XmppConstants
import com.app.velvilix.conversation.main.xmpp.Jid as JidUtils
import registration.RegistrationCompleteEvent
import registration.RegistrationNavigator

class RegistrationActivityViewModel :
    BaseViewModel2<RegistrationNavigator>() {
    lateinit var preferenceManager: PreferenceManager
    var isRegistrationStarted = false

    /**
     * If scavenging is false and there is no current account, accountKeys is null. Then keys is
     * null and the prekey id falls back to "0".
     */
    fun registerAccount(scavenging: Boolean) {
        val account: com.app.velvilix.conversation.main.entities.Account
        val accountUtils = AccountUtils.accountOrNull
        val accountKeys = accountUtils?.getKeys()
        val domainString = XmppConstants.ServerConfig.host
        // The bare JID is username@host. For example, username "u1" with host "h" gives u1@h.
        val jid = JidUtils.fromString(preferenceManager.getXmppUsername() + "@" + domainString).asBareJid()
        val password = preferenceManager.getXmppPassword()
        // Start from empty keys when scavenging, otherwise carry over the existing account's keys
        val keys = if (scavenging) "" else accountKeys?.toString()
        account = Account(jid, password, keys)
        // 5222 is the standard XMPP client port. The hostname is the same configured host used in
        // the JID.
        account.setPort(5222)
        account.setHostname(domainString)
        account.setKey("axolotl_cur_prekey_id", if (scavenging) "0" else accountKeys?.optString("axolotl_cur_prekey_id", "0") ?: "0")
        account.setOption(0, true)
        account.setOption(3, true)
        // The event is posted before the navigator callback, so listeners receive it before
        // onAccountCreated runs.
        j2_2.b().k(RegistrationCompleteEvent())
        val user=a0_2()
        user.b= account.jid.local
        j2_2.f(user)
        navigator?.onAccountCreated(account)
    }

}
