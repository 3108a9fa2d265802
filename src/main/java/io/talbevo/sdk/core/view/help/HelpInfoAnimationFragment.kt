/*
 * Shows one help page with a title, an image and a page label. Title and image come from the
 * fragment arguments read in onCreate, and page numbers come from setPageNumbers and are kept
 * across recreation through the saved state. The view is inflated and bound in onCreateView,
 * filled in onViewCreated, and unbound in onDestroyView.
 */
package io.talbevo.sdk.core.view.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.talbevo.sdk.R
import io.talbevo.sdk.HelpInfoAnimationBinding
import io.talbevo.sdk.core.view.BaseFragment

internal class HelpInfoAnimationFragment : BaseFragment() {

    /**
     * Not private, so HelpFragmentLayoutListener can resize the image; non-null only between
     * onCreateView and onDestroyView.
     */
    var binding: HelpInfoAnimationBinding? = null

    private var titleRes: Int? = null
    private var titleString: String? = null
    private var animRes: Int? = null

    private var pageNumber = 0
    private var totalPages = 0

    override fun setPageNumbers(pageNumber: Int, totalPages: Int) {
        this.pageNumber = pageNumber
        this.totalPages = totalPages
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Page numbers are not in the arguments, so after recreation they come back only from the
        // saved state.
        if (savedInstanceState != null) {
            pageNumber = savedInstanceState.getInt("page_number")
            totalPages = savedInstanceState.getInt("total_pages")
        }

        @Suppress("DEPRECATION")
        arguments?.let {
            // getInt returns 0 when "title" is missing, which onViewCreated treats as "use the
            // title string".
            titleRes = it.getInt("title")
            titleString = it.getString("title_string")
            animRes = it.getInt("anim")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(
            R.layout.uq_core_fragment_help_info_animation,
            null,
            false
        )

        binding = HelpInfoAnimationBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page_number", pageNumber)
        outState.putInt("total_pages", totalPages)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemTitle = titleRes?.let {
            // A title resource of 0 falls back to titleString; without arguments titleRes stays
            // null and the title is set to null.
            if (it == 0) titleString else getString(it)
        }
        binding!!.title.text = itemTitle
        animRes?.let {
            binding!!.image.setImageResource(it)
        }
        // With pageNumber 2 and totalPages 5, the uq_page_number format receives 2 and 5 as its
        // two arguments.
        binding!!.pageNumber.text =
            String.format(getString(R.string.uq_page_number), pageNumber, totalPages)
        binding!!.pageNumber.visibility = View.VISIBLE
    }
}
