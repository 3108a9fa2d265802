/*
 * Declares the one callback a presenter uses to switch the screen's loading state.
 */
package app.feedback

import com.app.velvilix.base.BaseNavigator

interface FeedbackNavigator : BaseNavigator {
    fun setLoading(loading: Boolean, isRequestCall: Boolean)
}
