package web

import app.lean.bank.BaseViewModel

/**
 * View model of the in-app web page screen; the screen only names its class for the view-model
 * producers it builds, and holds no state in it.
 */
class WebPageViewModel : BaseViewModel()
