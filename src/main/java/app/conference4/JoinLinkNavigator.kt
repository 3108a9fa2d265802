/*
 * Screen contract for join-link: alerts plus showing a typed join-link error.
 */
package app.conference4

import api.JoinLinkError
import com.app.velvilix.base.AlertPresenter

interface JoinLinkNavigator : AlertPresenter {
    fun showError(joinLinkError: JoinLinkError)
}
