/*
 * Binds ContactsAdapterBase to AlertPresenter and adds no members.
 */
package app.contacts.fragment

import app.contacts2.ContactsAdapterBase
import com.app.velvilix.base.AlertPresenter

class IndependentFragmentBase : ContactsAdapterBase<AlertPresenter>()
