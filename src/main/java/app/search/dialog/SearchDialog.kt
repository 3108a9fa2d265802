/*
 * A bottom-sheet dialog that shows a title, a search field and a filterable list of strings.
 * onCreate inflates the layout and sizes the window. It wires the search field's text changes to
 * the adapter's filter. It also registers the dialog as the click handler for the close icon. Row
 * taps go through ItemClickHandler, which holds the dialog. The caller's ItemSelectListener
 * receives the chosen string.
 */
package app.search.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.focus.setClickHandler
import app.ui.binding.LayoutSearchBinding
import app.lists.StringListAdapter
import com.app.velvilix.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class SearchDialog(
        private val host: FragmentActivity,
        private val title: String,
        private val dataList: ArrayList<String>,
        val listener: ItemSelectListener,
) : BottomSheetDialog(host),
        View.OnClickListener {
	private lateinit var adapter: StringListAdapter
	override fun onClick(view: View) {
		when (view.id) {
			R.id.imgClose -> {
				dismiss()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The window is read with a non-null assertion, so this would throw if the dialog had no
		// window at this point.
		val window = window!!
		window.setBackgroundDrawableResource(R.drawable.round_top)

		val root = LayoutInflater.from(host).inflate(R.layout.a_search_user, null, false)
		val edtSearchLayout = LayoutSearchBinding.bind(root)

		setContentView(root)
		val params = this.window!!.attributes
		params.windowAnimations = 2132148537
		// -1 is the MATCH_PARENT value, so the sheet fills the full width and height.
		params.width = -1
		params.height = -1

		setTitle(null)
		setCancelable(true)
		setCanceledOnTouchOutside(true)
		setOnCancelListener(null)


		edtSearchLayout.edtSearch.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// the adapter is only created when there is data to show
				if (::adapter.isInitialized) {
					adapter.filter(s.toString())
				}
			}

			override fun afterTextChanged(s: Editable?) {}
		})

		edtSearchLayout.txtTitle.text = title
		// With an empty list no adapter is ever set, so the list stays blank and typing filters
		// nothing.
		if (dataList.isNotEmpty()) {
			adapter = StringListAdapter(dataList, ItemClickHandler(this))
			edtSearchLayout.rcvItems.adapter = adapter
		}

		// Routes close-icon taps to onClick above, which dismisses the dialog.
		edtSearchLayout.imgClose.setClickHandler(this)
	}

	interface ItemSelectListener {
		fun onItemSelected(item: String)
	}

	/**
	 * What a tapped row reports to: the dialog, which is dismissed before its listener gets the
	 * item.
	 */
	class ItemClickHandler(val dialog: SearchDialog)
}
