/*
 * DiffUtil callback that compares two ObraTroBrowser lists position by position.
 */
package app.obratro

import androidx.recyclerview.widget.DiffUtil

class ObraTroDiffCallback(
    private val oldList: ArrayList<ObraTroBrowser>,
    private val newList: ArrayList<ObraTroBrowser>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Identity is the pair of id and deviceId, so two entries with both fields null count as the
     * same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        newList[newItemPosition].id == oldList[oldItemPosition].id &&
                newList[newItemPosition].deviceId == oldList[oldItemPosition].deviceId

    /**
     * Only a subset of fields is compared, so a change to webDeviceId, browserImageUrl or time
     * alone does not mark an item as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        newList[newItemPosition].id == oldList[oldItemPosition].id &&
                newList[newItemPosition].deviceId == oldList[oldItemPosition].deviceId &&
                newList[newItemPosition].browserAgent == oldList[oldItemPosition].browserAgent &&
                newList[newItemPosition].resource == oldList[oldItemPosition].resource &&
                newList[newItemPosition].location == oldList[oldItemPosition].location &&
                newList[newItemPosition].platform == oldList[oldItemPosition].platform

    /**
     * DiffUtil asks for a payload only when items are the same but their contents differ, so this
     * Boolean payload is false in practice.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return areContentsTheSame(oldItemPosition, newItemPosition)
    }
}
