/*
 * Declares an abstract BaseViewModel subtype whose type argument must be an AlertPresenter.
 */
package app.contacts2

import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel

abstract class ContactsAdapterBase<N : AlertPresenter> : BaseViewModel<N>()
