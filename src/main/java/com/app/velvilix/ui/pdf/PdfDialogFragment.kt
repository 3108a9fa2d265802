/*
 * Shows a PDF, whose URI arrives as a string argument, in an untitled dialog. onViewCreated fills
 * the header with the file's name as a scrolling marquee and wires the toolbar, its menu and the
 * button to listeners that get this fragment and the URI. initUserInterface opens the URI through
 * the content resolver and hands the stream, a cache file and a view holder to a PdfLoadTask run
 * on the thread pool. The page view reports page turns back through onPageChanged, and
 * showPdfViewer swaps the pages and counter for the openInAnotherView section.
 */
package com.app.velvilix.ui.pdf

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentPdfBinding
import android.os.AsyncTask
import app.util4.hideView
import app.util4.lastPathSegment
import app.util4.showView
import java.io.File
import javax.inject.Inject
import pdfevents.OnPageChangedListener
import pdf.viewer.PdfFileLoader
import pdf.viewer.PdfLoadTask
import pdfpages.PdfPageView
import pdfquality.PdfQuality
import pdf.viewer.NavigationClickListener
import pdf.viewer.OpenInViewListener
import pdf.viewer.PdfMenuListener
import pdf.viewer.PdfViewHolder

@AndroidEntryPoint
class PdfDialogFragment : Hilt_PdfDialogFragment<FragmentPdfBinding>(FragmentPdfBinding::inflate), AlertPresenter, OnPageChangedListener {
    @Inject
    lateinit var fileLoader: PdfFileLoader
    
    @Inject
    lateinit var shareUtil: ShareUtil

    /**
     * Called by the page view set up in initUserInterface. For example, page 3 of 12 fills the two
     * arguments of pdf_page_info with 3 and 12.
     */
    override fun onPageChanged(page: Int, totalPages: Int) {
        viewDataBinding.tvCounter.text = getString(R.string.pdf_page_info, page, totalPages)
    }

    override fun prepareAlert(type: Int, id: Int, message: String) {
        super<AlertPresenter>.prepareAlert(type, id, message)
    }

    override fun setProgressVisibility(progress: Int) {
        throw NullPointerException()
    }

    override fun getTheme(): Int {
        return R.style.ThemeDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the dialog's title bar. getTheme returns the same style, so both places agree on
        // the theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no such key the URI is null, and the header and listeners are left
        // unset.
        val documentUri = arguments?.getString("com.app.velvilix.ui.pdf.args.DOCUMENT_URI_ARGUMENT")?.toUri()
        if (documentUri != null) {
            viewDataBinding.apply {
                with(profileHeader.nameText) {
                    // A marquee scrolls only while the view is selected and single-line, which is
                    // why the three settings below go with it.
                    text = documentUri.path?.lastPathSegment()
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    isSelected = true
                    isSingleLine = true
                }

                with(profileHeader.toolbar) {
                    setNavigationOnClickListener(NavigationClickListener(this@PdfDialogFragment))
                    inflateMenu(R.menu.menu_pdf_viewer)
                    setOnMenuItemClickListener(PdfMenuListener(this@PdfDialogFragment, documentUri))
                }

                button.setOnClickListener(OpenInViewListener(this@PdfDialogFragment, documentUri))
            }
        }
    }

    override fun initUserInterface(view: View) {
        // Reads the same argument key as onViewCreated; with no URI nothing is loaded.
        val documentUri = arguments?.getString("com.app.velvilix.ui.pdf.args.DOCUMENT_URI_ARGUMENT")?.toUri()
        if (documentUri != null) {
            // Empties the frame of any earlier children before a new load.
            viewDataBinding.frameLayoutRootView.removeAllViews()
            val activity = requireActivity()
            PdfPageView(viewDataBinding.frameLayoutRootView.context)
            val pageView = PdfPageView(requireActivity())
            // Fails fast when the loader has not been injected yet.
            fileLoader
            var viewHolder = PdfViewHolder(viewDataBinding.frameLayoutRootView, activity)
            pageView
                .apply {
                    setQuality(PdfQuality.QUALITY_1440.value)
                    setZoomEnabled(true)
                    setMaxZoom(5f)
                    setOnPageChangedListener(this@PdfDialogFragment)
                    // The holder gets this fragment and this page view before the task starts,
                    // because the task is given the holder.
                    viewHolder.dialogFragment = this@PdfDialogFragment
                    viewHolder.mView = this
                    // If openInputStream returns null, no task runs. Every load uses the same
                    // cache file, pdfView.pdf.
                    activity.contentResolver.openInputStream(
                        documentUri
                    )?.let { stream ->
                        PdfLoadTask(
                            File(activity.cacheDir, "pdfView.pdf"),
                            viewHolder,
                            stream
                        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                }
        }
    }

    /**
     * Hides the in-app pages and their counter together, leaving only the openInAnotherView
     * section visible.
     */
    fun showPdfViewer() {
        viewDataBinding.apply {
            openInAnotherView.showView()
            frameLayoutRootView.hideView()
            tvCounter.hideView()
        }
    }
}
