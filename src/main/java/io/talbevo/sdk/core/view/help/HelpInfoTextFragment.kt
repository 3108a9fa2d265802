/*
 * Shows one help page with a title, a description, an optional image and a page label. Arguments
 * are read in onCreate, the view is bound in onCreateView and filled in onViewCreated, and the
 * binding is cleared in onDestroyView. Page numbers are held only in fields set through
 * setPageNumbers.
 */
package io.talbevo.sdk.core.view.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.talbevo.sdk.R
import io.talbevo.sdk.HelpScreenBinding
import io.talbevo.sdk.core.view.BaseFragment

internal class HelpInfoTextFragment : BaseFragment() {

    private var binding: HelpScreenBinding? = null

    private var titleRes: Int? = null
    private var descriptionRes: Int? = null
    private var imageRes: Int? = null
    private var titleString: String? = null
    private var descriptionString: String? = null
    private var pageNumber = 0
    private var totalPages = 0

    override fun setPageNumbers(pageNumber: Int, totalPages: Int) {
        this.pageNumber = pageNumber
        this.totalPages = totalPages
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        arguments?.let {
            titleString = it.getString("title_string")
            // A missing "title" or "description" key reads as 0, which onViewCreated takes as "use
            // the string argument".
            titleRes = it.getInt("title")
            descriptionRes = it.getInt("description")
            descriptionString = it.getString("description_string")
            // A value of 0 means no image, so onViewCreated leaves the layout's image unchanged.
            imageRes = it.getInt("image", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            layoutInflater.inflate(R.layout.uq_core_fragment_help_info_text, null, false)
        binding = HelpScreenBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = titleRes?.let {
            // A resource of 0 falls back to titleString; with no arguments titleRes is null and
            // the title becomes null.
            if (it == 0) titleString else getString(it)
        }
        binding!!.title.text = title
        val description = descriptionRes?.let {
            // Same rule as the title: 0 selects descriptionString.
            if (it == 0) descriptionString else getString(it)
        }
        binding!!.description.text = description
        imageRes?.let { res ->
            if (res != 0) binding!!.image.setImageResource(res)
        }
        // With pageNumber 3 and totalPages 4, the uq_page_number format receives 3 and 4.
        binding!!.pageNumber.text =
            String.format(getString(R.string.uq_page_number), pageNumber, totalPages)
        binding!!.pageNumber.visibility = View.VISIBLE
    }
}
