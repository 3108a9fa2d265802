/*
 * RecyclerView adapter that shows a fixed list of promotional templates as background cards. Each
 * card has a title, a description, a banner and an optional terms link. Every row uses one view
 * holder type that wraps a BackgroundItemBinding. Binding fills these views from the template at
 * the row's position and attaches click listeners that receive the adapter and that template.
 */
package app.chat.background

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BackgroundItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.promotion.model.Template
import app.promotional.PrimaryTemplateCallback
import app.promotional.SecondaryTemplateCallback
import app.util4.hideView
import app.util4.showView

class BackgroundListAdapter(
    val items: List<Template>,
    val actionListener: PrimaryTemplateCallback,
    val selectListener: SecondaryTemplateCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class ItemViewHolder(
        val binding: BackgroundItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    public override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder returns only ItemViewHolder instances.
        val itemHolder: ItemViewHolder = holder as ItemViewHolder

        // getOrNull makes an out-of-range position bind nothing instead of throwing.
        val item: Template? = items.getOrNull(position)
        item?.let { template ->
            val binding: BackgroundItemBinding = itemHolder.binding

            val title: TextView = binding.title
            // An empty title hides the title view; a non-empty one sets the text and shows the
            // view again on a recycled row.
            if (template.title.isNotEmpty()) {
                title.text = template.title
                showView(title)
            } else {
                hideView(title)
            }

            binding.title.text = template.title
            binding.description.text = template.description

            val banner: AppCompatImageView = binding.image
            // Only "image" and "gif" banners are loaded; any other type clears whatever image the
            // recycled view already showed.
            if (template.banner.mediaType == "image") {
                Glide.with(banner.context).load(template.banner.bannerUrl).into(banner)
            } else if (template.banner.mediaType == "gif") {
                // GIF banners get a 24-pixel rounded-corner transform, while static images are
                // loaded without one.
                Glide.with(banner.context)
                    .asGif()
                    .load(template.banner.bannerUrl)
                    .apply(RequestOptions().transform(RoundedCorners(24)))
                    .into(banner)
            } else {
                // Clearing the request keeps a pending Glide load from a previous template from
                // landing in this recycled view.
                Glide.with(banner.context).clear(banner)
                banner.setImageDrawable(null)
            }

            val termsAndConditions: AppCompatTextView = binding.terms
            if (template.termsAndConditions.label.isNotEmpty()) {
                termsAndConditions.text = template.termsAndConditions.label
            }

            // Available terms are underlined, given a black shadow and made clickable. Otherwise
            // the view is hidden and its listener is cleared, so a recycled row cannot react to an
            // earlier template.
            if (template.termsAndConditions.isAvailable) {
                termsAndConditions.visibility = View.VISIBLE
                termsAndConditions.paintFlags =
                    termsAndConditions.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                termsAndConditions.setShadowLayer(2f, 0f, 0f, Color.BLACK)
                termsAndConditions.setOnClickListener(
                    BackgroundOptionClickListener(
                        this@BackgroundListAdapter,
                        template
                    )
                )
            } else {
                termsAndConditions.visibility = View.GONE
                termsAndConditions.setOnClickListener(null)
            }

            // The banner listener is replaced on every bind, so it always refers to the template
            // at this position.
            banner.setOnClickListener(
                BackgroundItemClickListener(
                    this@BackgroundListAdapter,
                    template
                )
            )
        }
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = BackgroundItemBinding.inflate(layoutInflater, parent, false)
        return ItemViewHolder(binding)
    }
}
