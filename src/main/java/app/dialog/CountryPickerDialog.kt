/*
 * Shows the countries in a bottom sheet with a search box and reports the tapped one to an
 * OnCountrySelectedListener. onCreate inflates the layout and binds the views. Only when
 * countryDataList is not empty does it attach a CountryListAdapter, which receives copies of the
 * data and a CountrySelectionCallback. Every search edit is passed to the adapter's filter. A tap
 * runs the callback, which dismisses the sheet and then notifies the listener. dismiss also clears
 * the search box.
 */
package app.dialog

import adddetails.model.CountryModel
import android.content.Context
import android.content.DialogInterface.OnCancelListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.focus.setClickHandler
import app.util4.empty
import com.app.velvilix.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat
import app.service.list.CountryListAdapter

class CountryPickerDialog(val listener: OnCountrySelectedListener, val dialogContext: Context, val title: String, val countryDataList: ArrayList<CountryModel>, val multiSelect: Boolean) :
    BottomSheetDialog(dialogContext), View.OnClickListener {

    /**
     * Stays null when countryDataList is empty, so the search watcher's adapter?.filter calls then
     * do nothing.
     */
    var adapter: CountryListAdapter? = null
    /**
     * The lateinit views are assigned in onCreate; dismiss checks etSearch with isInitialized so
     * it does not throw if called before that.
     */
    lateinit var etSearch: EditText

    lateinit var ivCancel: ImageView
    lateinit var rvList: RecyclerView
    lateinit var tvTitle: TextView

    /**
     * On the first show() the dialog runs onCreate, which assigns rvList before the scroll; any
     * exception is printed and not rethrown.
     */
    fun showAtTop() {
        try {
            if (!isShowing) {
                this.show()
            }
            this.rvList.scrollToPosition(DEFAULT_POSITION)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
        if (this::etSearch.isInitialized) {
            // setText fires the TextWatcher, so the adapter's filter also runs with an empty query
            // as the sheet closes.
            etSearch.setText(String.empty())
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.cancel) {
            dismiss()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = this.dialogContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.list_view_country, null)
        setContentView(view)

        val window = getWindow()
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            val params = window.getAttributes()
            if (params != null) {
                params.windowAnimations = R.style.dialogAnimation
                // -1 is MATCH_PARENT, so the window spans the full width and height.
                params.width = -1
                params.height = -1
            }
        }
        setTitle(null as CharSequence?)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // With a null cancel listener, cancelling by back press or an outside tap just closes the
        // sheet, and the listener is not called.
        setOnCancelListener(null as OnCancelListener?)
        this.ivCancel = view.findViewById(R.id.cancel)
        this.rvList = view.findViewById(R.id.country_selection_list)
        this.tvTitle = view.findViewById(R.id.title_bar)
        this.etSearch = view.findViewById(R.id.search_edt_txt)
        this.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter?.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                adapter?.filter(s.toString())
            }
        })

        this.tvTitle.text = this.title

        // With an empty list no layout manager, divider or adapter is set, and the list shows
        // nothing.
        if (this.countryDataList.isNotEmpty()) {
            rvList.layoutManager = LinearLayoutManager(dialogContext)

            // 1 is DividerItemDecoration.VERTICAL, which draws a line between rows; if the custom
            // drawable cannot be loaded, the default divider stays.
            val itemDecoration = DividerItemDecoration(dialogContext, 1)

            ContextCompat.getDrawable(this.dialogContext, R.drawable.recycler_devider)?.let {
                itemDecoration.setDrawable(it)
            }

            adapter = CountryListAdapter(multiSelect, this.countryDataList,
                CountrySelectionCallback(this)
            )

            rvList.setHasFixedSize(true)
            rvList.adapter = adapter
            rvList.addItemDecoration(itemDecoration)

            // Both lists are separate copies, so filtering filteredItems leaves the original
            // and the caller's list intact.
            adapter?.filteredItems = ArrayList(countryDataList)
            adapter?.items = ArrayList(countryDataList)
            // Notified only after both lists are set, so the first layout shows every country
            // unfiltered.
            adapter?.notifyDataSetChanged()
        }

        ivCancel.setClickHandler(this)
    }

    companion object {
        const val DEFAULT_POSITION = 0

        fun newInstance(listener: OnCountrySelectedListener, context: Context, title: String, countryDataList: ArrayList<CountryModel>, multiSelect: Boolean): CountryPickerDialog {
            return CountryPickerDialog(listener, context, title, countryDataList, multiSelect)
        }
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(country: CountryModel)
    }
}
