/*
 * Declares an empty view model that takes all its behavior from BaseViewModel.
 */
package app.auth

import app.lean.bank.BaseViewModel

class DefaultViewModel : BaseViewModel()
