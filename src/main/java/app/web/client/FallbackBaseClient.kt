package app.web.client

import app.lean.bank.BaseViewModel

/**
 * Empty concrete [BaseViewModel] subclass.
 */
class FallbackBaseClient :BaseViewModel()
