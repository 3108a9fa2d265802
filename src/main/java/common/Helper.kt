package common

import javax.inject.Inject

/**
 * The web view screen's download helper, injected as webViewHelper; the download listener only
 * checks that it has been injected before a download starts.
 */
class Helper @Inject constructor()
