package app.call.bridge

import com.app.velvilix.conversation.main.utils.StringUtils

/** Turns a user id without domain into a full JID string. */
class JidDomainMapper : (String) -> String {
    /**
     * The domain comes from StringUtils.addDomain, the same helper used for owner JIDs.
     */
    override fun invoke(jidWithoutDomain: String): String = StringUtils.addDomain(jidWithoutDomain)
}
