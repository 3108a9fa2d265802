/*
 * Binds ContactsAdapterBase to AlertPresenter as its type argument and adds nothing else.
 */
package app.contacts.ui

import app.contacts2.ContactsAdapterBase
import com.app.velvilix.base.AlertPresenter

class ContactsBaseFragment : ContactsAdapterBase<AlertPresenter>()
