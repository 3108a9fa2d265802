package app.lean.bank

import androidx.lifecycle.ViewModel

/**
 * Base of the wallet and payment view models.
 */
abstract class BaseViewModel : ViewModel() {
}
