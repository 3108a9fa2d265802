/*
 * Receives each GroupInfoEvent; GroupInfoAdapter passes one listener to its view holders.
 */
package app.groupinfo.adapter

interface ItemClickListener {
    fun onItemClick(event : GroupInfoEvent)
}
