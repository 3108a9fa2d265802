/*
 * Screen contract for account deletion: alerts plus a loading-state toggle.
 */
package account.delete

import com.app.velvilix.base.AlertPresenter

interface DeleteAccountView : AlertPresenter {
    fun setLoading(loading: Boolean)
}
