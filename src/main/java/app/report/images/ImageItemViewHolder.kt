/*
 * Keeps the inflated ProgressCardBinding so the adapter can reach each row's views directly.
 */
package app.report.images

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProgressCardBinding

class ImageItemViewHolder(val binding: ProgressCardBinding): RecyclerView.ViewHolder(binding.root)
