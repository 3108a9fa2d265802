/*
 * An alert presenter that can also be told to reload contacts.
 */
package app.groups.participants

import com.app.velvilix.base.AlertPresenter

interface ContactSyncListener : AlertPresenter {
    fun refreshContacts()
}
