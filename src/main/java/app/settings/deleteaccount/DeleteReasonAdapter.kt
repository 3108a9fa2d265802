/*
 * Shows delete-account reasons, each a plain String, in a RecyclerView list. Lists submitted
 * through ListAdapter are diffed by ReasonDiffCallback, where a reason's text is both its identity
 * and its content, so changed text counts as a removal plus an insertion. Each row inflates a
 * ReasonItemBinding wrapped in a ReasonViewHolder, which gets the click and other-text listeners
 * when it is bound.
 */
package app.settings.deleteaccount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ReasonItemBinding
import deleteaccount.NativeFunction1Proxy
import ui.reasons.ReasonViewHolder
import com.galtero.sdk.ui.settings.deleteAccountReasons.DeleteAccountReasonsActivity.ReasonClickReference

class DeleteReasonAdapter(
    private val itemClickListener: ReasonClickReference,
    private val otherTextListener: NativeFunction1Proxy
) : ListAdapter<String, RecyclerView.ViewHolder>(diffCallback) {


    companion object {

        /**
         * Shared by all adapter instances; the callback holds no state.
         */
        private val diffCallback = ReasonDiffCallback()

    }

    class ReasonDiffCallback : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            // Two equal strings count as the same item, so duplicate reasons are not told apart.
            return (oldItem == newItem)
        }

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return (oldItem == newItem)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = ReasonItemBinding.inflate(
            layoutInflater, parent, false
        )

        return ReasonViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only builds ReasonViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ReasonViewHolder).bind(getItem(position), itemClickListener, otherTextListener)

    }

}
