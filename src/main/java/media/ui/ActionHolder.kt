/*
 * Renders the grid's loading and error row from a SmartGridState. The CREATOR lambda inflates the
 * row and gives it a no-op retry action. Each bind may replace that action with the state's own,
 * stretches the row across the grid, and shows or hides the spinner, retry button and title by
 * status. A retry click runs whichever action was stored last.
 */
package media.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.RetryBinding
import grid.BindableViewHolder
import grid.GridAdapter
import logging.LogManager

class ActionHolder(view: View) : BindableViewHolder(view) {
    companion object {
        // Inflates the network state item and gives it a no-op retry callback
        val CREATOR = { parent: ViewGroup, _: GridAdapter.Helper ->

            val inflater = LayoutInflater.from(parent.context)
            val retryCallback: () -> Unit = RetryCallback
            val holder = ActionHolder(inflater.inflate(2131624304, parent, false))

            holder.retryCallback = retryCallback

            holder
        }
    }

    override fun recycle() {
        // No op
    }

    /**
     * Holds the action that retry clicks run. It is set to RetryCallback at creation and kept
     * across binds when a state carries none.
     */
    var retryCallback: Any? = null

    override fun bind(data: Any?) {
        if (data !is SmartGridState) return
        data.retryCallback?.let { retryCallback = it }
        LogManager.logger.d("networkState=$data")

        // Let the item span the full width of the grid
        when (val layoutParams = itemView.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> {
                layoutParams.isFullSpan = true
            }
        }
        // Also pins the width to the full screen width in pixels, whatever the parent's width is.
        if (itemView.layoutParams is RecyclerView.LayoutParams) {
            (itemView.layoutParams as RecyclerView.LayoutParams).width = Resources.getSystem().displayMetrics.widthPixels
        }

        val binding = RetryBinding.bind(itemView)

        // The spinner shows for RUNNING or RUNNING_INITIAL. SUCCESS, for example, hides both the
        // spinner and the retry button.
        binding.loadingAnimation.isVisible = data.status == NetworkStatus.RUNNING || data.status == NetworkStatus.RUNNING_INITIAL

        val errorVisibility = data.status == NetworkStatus.FAILED || data.status == NetworkStatus.FAILED_INITIAL

        binding.retryButton.isVisible = errorVisibility

        // Visibility depends on whether a message exists, but the text shown is a fixed resource,
        // not the message itself.
        binding.titleText.isVisible = data.message != null

        binding.titleText.text = itemView.resources.getText(2132084366)

        binding.retryButton.setOnClickListener {
            (retryCallback as (() -> Unit)).invoke()
        }
    }
}
