/*
 * Lets the presenter pass a loaded subscriber list to the screen.
 */
package app.channel.subscribers

import subscriber.Subscriber as ContactItem
import com.app.velvilix.base.AlertPresenter

interface SubscribersView : AlertPresenter {
    fun showSubscribers(items: ArrayList<ContactItem>)
}
