/*
 * Feeds a ViewPager one inflated page per walkthrough item, showing its image, title and
 * description. The inflated root view itself serves as the page key, so instantiateItem,
 * isViewFromObject and destroyItem all work on that same view.
 */
package app.syrolio

import com.galtero.sdk.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ui.binding.ItemPageViewBinding

class WalkthroughPagerAdapter(
    val context: Context?,
    val dataList: List<SyroLioWalkthroughResponse>, // Data for walkthrough pages
) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page's root view as its key, so a match means the object is
        // that view.
        return view.equals(`object`)
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false because the root is added to the container explicitly
        // below.
        val walkthroughView = layoutInflater.inflate(R.layout.item_page_view, container, false)
        val binding: ItemPageViewBinding = ItemPageViewBinding.bind(walkthroughView)
        // position must be below getCount, which is the list size.
        val pageData = dataList[position]

        binding.image.setImageResource(pageData.image)
        binding.title.text = pageData.title
        binding.description.text = pageData.description
        // The image stays invisible while the page has an animation
        binding.image.visibility = if (pageData.animationRes != null) View.INVISIBLE else View.VISIBLE

        container.addView(binding.root)

        return binding.root
    }
}
