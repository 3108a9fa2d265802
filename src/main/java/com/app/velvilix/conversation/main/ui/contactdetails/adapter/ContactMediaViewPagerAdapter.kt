/*
 * Pager adapter over fragments and titles that the caller adds in matching order with addFragment
 * before the pager reads getCount. It also keeps pageReferenceMap, a position-to-fragment map of
 * live pages. instantiateItem adds an entry and destroyItem removes it, so getFragment returns
 * null for a page the state adapter has torn down.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// Behavior 1: only the current fragment is resumed
class ContactMediaViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {
    private val fragments: MutableList<Fragment> = ArrayList()
    private val fragmentTitles: MutableList<String> = ArrayList()
    /**
     * The map is keyed by pager position and holds only pages that are currently instantiated.
     */
    var pageReferenceMap = HashMap<Int, Fragment>()
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        fragmentTitles.add(title)
    }

    override fun destroyItem(container: ViewGroup, position: Int, fragmentObject: Any) {
        super.destroyItem(container, position, fragmentObject)
        pageReferenceMap.remove(position)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    fun getFragment(key: Int): Fragment? {
        return pageReferenceMap[key]
    }

    fun getFragmentCounts() = fragments.size
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentTitles[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The map stores the instance returned by the superclass, which is the one the pager
        // shows.
        val fragment = super.instantiateItem(container, position) as Fragment
        pageReferenceMap[position] = fragment
        return fragment
    }

    override fun isViewFromObject(view: View, fragment: Any): Boolean {
        // This compares by identity against the fragment's root view, so a fragment whose view is
        // not yet created never matches.
        return (fragment as Fragment).view === view
    }
}
