/*
 * Supplies a fixed list of fragments to a pager, telling each one its one-based page number and
 * the list size when it is handed out.
 */
package io.talbevo.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import io.talbevo.sdk.core.view.BaseFragment
import java.util.ArrayList

// Behavior 1: only the current fragment is resumed
class BaseFragmentPagerAdapter (fm: FragmentManager, private val list: ArrayList<BaseFragment>) : FragmentPagerAdapter(fm, 1) {
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        val item = list[position]
        // Position 0 of a three-item list becomes page 1 of 3.
        item.setPageNumbers(position + 1, list.size)
        return item
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return ""
    }
}
