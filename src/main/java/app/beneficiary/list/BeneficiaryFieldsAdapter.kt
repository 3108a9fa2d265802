/*
 * Maps each BeneficiaryFields entry to one of six row layouts through getItemViewType and
 * onCreateViewHolder. onBindViewHolder then fills the row from its field and wires listeners that
 * push edits back into the same field objects and call onValueChange. Rows are recycled, so the
 * bind code detaches old text watchers and resets link visibility, hints, length filters and focus
 * listeners that an earlier field may have left. Binding also changes the model: it stores a
 * calling code, prepends spinner placeholders and rewrites fieldValue for text rows.
 * selectedCountry supplies the default phone prefix, flag and country, and countryList backs the
 * lookups and pickers.
 */
package app.beneficiary.list

import adddetails.model.BeneficiaryFields
import adddetails.model.CountryModel
import adddetails.model.EnumeratedData
import app.binding2.CountryFieldBinding
import app.binding2.DateFieldBinding
import app.binding2.EditTextFormBinding
import app.binding2.PhoneFieldBinding
import app.binding2.SpinnerLayoutBinding
import app.binding2.TextLayoutBinding
import app.focus.setClickFunction
import app.forms.ColoredSpinnerAdapter
import app.forms.CountryDataBinder
import app.forms.CountryFieldViewHolder
import app.forms.CountryPickerClickListener
import app.forms.CountryPickerOpener
import app.forms.DatePickerClickListener
import app.forms.FieldFocusValidator
import app.forms.FieldTextWatcher
import app.forms.InputTextWatcher
import app.forms.ItemViewHolder
import app.forms.PhoneFocusValidator
import app.forms.PhoneHintFocusListener
import app.forms.PickerFieldViewHolder
import app.forms.SecondaryItemViewHolder
import app.forms.SelectFieldViewHolder
import app.forms.SelectionLowercaseListener
import app.forms.SpinnerSelectionListener
import app.forms.TextFieldViewHolder
import app.ui2.ImageLoader
import app.ui3.setGone
import app.ui3.setVisible
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.velvilix.R

/**
 * Renders one row per BeneficiaryFields and picks the layout from the field's type. Binding also
 * writes some values back into the fields.
 */
internal class BeneficiaryFieldsAdapter(
  private val selectedCountry: CountryModel?,
  private val fieldsList: ArrayList<BeneficiaryFields>,
  private val onItemClicked: (String, String) -> Unit,
  private val countryList: ArrayList<CountryModel>,
  private val onValueChange: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int = fieldsList.size

  /**
   * Remembers the one watcher this adapter attached to each TextView, so a recycled view can drop
   * it before being bound to another field.
   */
  private val textWatchers = HashMap<TextView, TextWatcher>()

  /**
   * Removes the watcher registered through the map, if any, then adds and records the new one;
   * passing null only detaches. Watchers added by other code are left on the view.
   */
  private fun swapTextWatcher(view: TextView, watcher: TextWatcher?) {
    textWatchers.remove(view)?.let { view.removeTextChangedListener(it) }
    if (watcher != null) {
      view.addTextChangedListener(watcher)
      textWatchers[view] = watcher
    }
  }

  /**
   * enumerated == true wins over dataType, so an enumerated field whose dataType is "DOB" still
   * gets a spinner. Otherwise dataType is matched case-insensitively: "Ifsc" becomes "ifsc" and
   * yields IFSC. NUMBER shares STRING's view type and is told apart at bind time. A null, empty or
   * unknown dataType yields -1, which onCreateViewHolder turns into a text row.
   */
  override fun getItemViewType(position: Int): Int {
    return when {
      fieldsList[position].enumerated == true -> FieldType.ENUM.ordinal
      fieldsList[position].dataType.isNullOrEmpty().not() -> {
        val dataType = fieldsList[position].dataType.orEmpty().lowercase()
        when {
          dataType == "COUNTRY_WITH_PHONE".lowercase() -> FieldType.COUNTRY_WITH_PHONE.ordinal
          dataType == "HEADER".lowercase() -> FieldType.HEADER.ordinal
          dataType == "ENUM".lowercase() -> FieldType.ENUM.ordinal
          dataType == "COB".lowercase() -> FieldType.COB.ordinal
          dataType == "DOB".lowercase() -> FieldType.DOB.ordinal
          dataType == "NUMBER".lowercase() || dataType == "STRING".lowercase() -> FieldType.STRING.ordinal
          dataType == "IFSC".lowercase() -> FieldType.IFSC.ordinal
          dataType == "ROUTING".lowercase() -> FieldType.ROUTING.ordinal
          dataType == "cntrycode".lowercase() -> FieldType.cntrycode.ordinal
          else -> -1
        }
      }

      else -> -1
    }

  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


    // Branches on the holder class made in onCreateViewHolder, not on the view type, and reads the
    // field at position on every bind.
    when {
      holder is ItemViewHolder -> {
        val field = fieldsList[position]

        if (field.visibility == "REQ") {
          holder.binding.editText.setHint("${field.fieldLabel} *")
        } else {
          holder.binding.editText.setHint(
            holder.binding.root.context.getString(
              R.string.enter_hint, field.fieldLabel
            )
          )

        }

        holder.binding.editText.setInputType(InputType.TYPE_CLASS_PHONE)
        // A null selectedCountry or a null phoneCode gives an empty prefix.
        val countryCode = if (selectedCountry!=null)
          selectedCountry.phoneCode else ""
        val countryCodeFinal = countryCode ?: ""
        holder.binding.countryCodeText.text = countryCodeFinal
        // The phone row keeps its two parts in customFields, found by xmlTag. If either lookup is
        // null, the countryCodeField write below does nothing.
        val phoneNumberField = field.customFields?.firstOrNull { it.xmlTag == "phoneNumber" }
        val countryCodeField = field.customFields?.firstOrNull { it.xmlTag == "countryCode" }
        val existingPhoneNumber = phoneNumberField?.fieldValue ?: ""
        // Detaching first stops setText from firing the watcher of the field this recycled view
        // showed before, which would overwrite that field's value.
        swapTextWatcher(holder.binding.editText, null)
        holder.binding.editText.setText(existingPhoneNumber)
        // Keeps a stored calling code and shows it. Otherwise copies the shown prefix, which
        // follows selectedCountry, into the countryCode field.
        val existingCountryCode = countryCodeField?.fieldValue?.takeIf { it.isNotEmpty() }
          ?: holder.binding.countryCodeText.text.toString()
        holder.binding.countryCodeText.text = existingCountryCode
        countryCodeField?.fieldValue = existingCountryCode
        // Tapping the prefix opens the picker over countryList with this row's binding and
        // countryCodeField.
        holder.binding.prefixLayout.setClickFunction(
          CountryPickerOpener(countryList, holder.binding, countryCodeField)
        )
        // The flag is loaded from selectedCountry's alpha-2 code in lowercase.
        ImageLoader.loadCountryFlag(
          holder.binding.flagImage,
          selectedCountry?.countryCodeAlpha2?.lowercase().orEmpty(),
          holder.binding.root.context
        )
        // The watcher is attached only after the text is restored, so restoring the stored number
        // does not count as an edit or call onValueChange.
        swapTextWatcher(
          holder.binding.editText,
          InputTextWatcher(
            phoneNumberField,
            onValueChange,
            holder.binding
          )
        )

        // A view keeps only one focus listener, so for required fields the assignment below
        // calls both the hint listener and this validator.
        val phoneValidator =
          PhoneFocusValidator(holder.binding, phoneNumberField, countryCodeField, field)
        holder.binding.editText.onFocusChangeListener = phoneValidator
        if (field.visibility == "REQ") {
          val hintListener = PhoneHintFocusListener(holder.binding, field)
          holder.binding.editText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
              hintListener.onFocusChange(v, hasFocus)
              phoneValidator.onFocusChange(v, hasFocus)
            }
        }
      }

      holder is TextFieldViewHolder -> {
        val field = fieldsList[position]
        // NUMBER and STRING share this holder, so the keyboard is chosen here. NUMBER gets a
        // numeric keyboard, and every other type, IFSC and ROUTING included, gets
        // sentence-capitalised text.
        val inputType =
          if (field.dataType.orEmpty().lowercase().equals("NUMBER".lowercase())) {
            InputType.TYPE_CLASS_NUMBER
          } else {
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
          }
        val isIfsc =
          (field.dataType.orEmpty().lowercase().equals("IFSC".lowercase()))
        // IFSC and ROUTING rows show an underlined help link, and a tap passes this field to
        // onItemClicked through SelectionLowercaseListener. Other types hide the link, which a
        // recycled view may still show.
        when {
          isIfsc || (field.dataType.orEmpty()
            .lowercase()
            .equals("ROUTING".lowercase())) -> {
            val display =
              if (field.dataType.orEmpty().lowercase()
                  .equals("ifsc")
              ) {
                holder.binding.root.context.getString(
                  R.string.find_ifsc_code
                )
              } else
                holder.binding.root.context.getString(
                  R.string.find_routing_code
                )

            holder.binding.secondText.text = display
            holder.binding.secondText.paintFlags =
              holder.binding.secondText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            holder.binding.secondText.setVisible()
            holder.binding.secondText.setClickFunction(
              SelectionLowercaseListener(
                onItemClicked, field
              )
            )
          }

          else -> holder.binding.secondText.setGone()
        }
        // The example line is hidden when exampleFormat is null or empty.
        holder.binding.thirdText.text = field.exampleFormat.orEmpty()
        if (field.exampleFormat.isNullOrEmpty()) {
          holder.binding.thirdText.setGone()
        } else {
          holder.binding.thirdText.setVisible()
        }
        // As in the phone row, the old watcher is removed before setText.
        swapTextWatcher(holder.binding.editText, null)
        holder.binding.editText.setText(field.fieldValue.orEmpty())
        if (field.visibility == "REQ"){
          holder.binding.editText.hint= "${field.fieldLabel} *"
        }
        else
          holder.binding.editText.setHint(
            holder.binding.root.context.getString(
              R.string.enter_hint, field.fieldLabel
            )
          )

        holder.binding.editText.setInputType(inputType)
        // A null or non-positive fieldMax removes any earlier length limit. The filter is set after
        // setText, so a longer stored value is not cut here.
        field.fieldMax?.
        takeIf { it > 0 }?.let {
          // Assigns a new array, so any other filters on the view are dropped as well.
          holder.binding.editText.filters = arrayOf(InputFilter.LengthFilter(it))

        } ?: run {
          // Removes only length limits and keeps other filters, so a limit from a previously bound
          // field does not carry over.
          holder.binding.editText.filters = holder.binding.editText.filters
            .filterNot { it is InputFilter.LengthFilter }.toTypedArray()
        }
        swapTextWatcher(
          holder.binding.editText,
          FieldTextWatcher(
            holder.binding, field, onValueChange
          )
        )
        // Assigning replaces the listener set by an earlier bind of this view.
        holder.binding.editText.onFocusChangeListener =
          FieldFocusValidator(field, holder.binding)
        // The text was just set from fieldValue.orEmpty() with no watcher firing, so this turns a
        // null fieldValue into an empty string.
        field.fieldValue = holder.binding.editText.text.toString()
      }

      holder is SecondaryItemViewHolder -> {
        val field = fieldsList[position]
        val isRequired = field.visibility == "REQ"
        val value = field.fieldLabel.orEmpty()
        // Example: the required label "Bank" gives "Select Bank *", and an optional one gives
        // "Select Bank (Optional)".
        val spinnerPlaceholder = if (isRequired) "Select $value *" else "Select $value (Optional)"

        val enumeratedInfo = field.enumeratedValues
        val spinnerValue = enumeratedInfo?.enumeratedValueInfo

        // Prepend a placeholder entry unless the first option already is one
        if (
          enumeratedInfo != null &&
          spinnerValue != null &&
          spinnerValue.firstOrNull()?.value?.startsWith("Select") == false
        ) {
          // Inserts into the model's own list. A later bind sees the placeholder as the first
          // value and skips it, so it is added once. An empty list, a null first value or a first
          // real value starting with "Select" gets no placeholder.
          spinnerValue.add(0, EnumeratedData(spinnerPlaceholder, spinnerPlaceholder))
        }

        // Labels are shown and values go to the listener. Both come from the same list, so their
        // indices match the spinner positions.
        val spinnerText = spinnerValue?.map { it.label.orEmpty() }
        val spinnerTextValue = spinnerValue?.map { it.value.orEmpty() }

        // A disabled field can be neither opened nor clicked.
        holder.binding.spinner.isEnabled = field.isDisabled.not()
        holder.binding.spinner.isClickable = field.isDisabled.not()

        val spinnerAdapter = ColoredSpinnerAdapter(
          holder.binding.root.context,
          R.layout.multiple_choice_horizontal,
          spinnerText ?: arrayListOf()
        )
        holder.binding.spinner.adapter = spinnerAdapter
        holder.binding.spinner.onItemSelectedListener = SpinnerSelectionListener(
          field, spinnerTextValue?.let { ArrayList(it) }, onValueChange
        )

        // The saved value is matched against the list that now holds the placeholder, so indices
        // line up with the adapter. Options [A, B] become [placeholder, A, B], and fieldValue "B"
        // selects index 2. With no saved value or no match, setSelection is not called.
        val valuePicked = field.fieldValue.orEmpty()
        if (valuePicked.isNotEmpty()) {
          val selection = enumeratedInfo?.enumeratedValueInfo?.indexOfFirst { data ->
            data.value == valuePicked
          } ?: -1

          if (selection != -1) {
            holder.binding.spinner.setSelection(selection)
          }
        }
      }

      holder is PickerFieldViewHolder -> {
        val field = fieldsList[position]

        if (field.visibility == "REQ"){
          holder.binding.dateText.hint= "${field.fieldLabel} *"
        }
        else
          holder.binding.dateText.setHint(
            holder.binding.root.context.getString(
              R.string.enter_hint, field.fieldLabel
            )
          )
        // The calendar icon, not dateText, opens the picker, which gets the holder, field and
        // onValueChange.
        holder.binding.calendarIcon.setClickFunction(
          DatePickerClickListener(
            holder, field, onValueChange
          )
        )
        // Shows the stored fieldValue, or empty text when it is null.
        holder.binding.dateText.text = field.fieldValue.orEmpty()
      }

      holder is CountryFieldViewHolder -> {
        val field = fieldsList[position]
        val countryFieldBinding = holder.binding
        // One binder per bind is shared by the default-country step below and by the picker
        // listener.
        val countryDataBinder = CountryDataBinder(countryFieldBinding, field, holder)
        if (field.visibility == "REQ") countryFieldBinding.hintText.hint = "${field.fieldLabel} *"
        else countryFieldBinding.hintText.setHint(countryFieldBinding.root.context.getString(
          R.string.enter_hint, field.fieldLabel))

        // Runs only while the name view is empty, so a recycled row that already shows a name
        // skips this default.
        if (countryFieldBinding.countryNameText.text.isEmpty() && selectedCountry != null) {
          countryDataBinder(selectedCountry)
        }

        // Matches fieldValue against countryCode. With no match, the flag falls back to the
        // ic_indian_flag drawable and the name is empty.
        val countryName = countryList.firstOrNull { it.countryCode == field.fieldValue }
        val countryCode = countryName?.countryCodeAlpha2.orEmpty()

        when {
          countryCode.isNotEmpty() -> ImageLoader.loadCountryFlag(
            imageView = countryFieldBinding.flagImage, code = countryCode.lowercase(),
            context = countryFieldBinding.root.context
          )

          else -> countryFieldBinding.flagImage.setImageResource(R.drawable.ic_indian_flag)
        }

        val country = countryName?.countryName.orEmpty()
        // Runs after the default step, so the name from the lookup replaces whatever name that
        // step wrote.
        countryFieldBinding.countryNameText.setText(country)
        countryFieldBinding.countryNameText.setClickFunction(

          CountryPickerClickListener(
            countryList, countryDataBinder, onValueChange
          )
        )
      }

      // Header rows show only the label and get no listeners.
      holder is SelectFieldViewHolder -> {
        val field = fieldsList[position]
        val binding = holder.binding
        binding.text.text = field.fieldLabel
      }

    }
  }

  /**
   * cntrycode and COB share the country layout. ROUTING, IFSC, STRING, NUMBER and the unknown type
   * -1 all get the text form.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder {

    return when {
      viewType == FieldType.COUNTRY_WITH_PHONE.ordinal -> {

        val binding = PhoneFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ItemViewHolder(binding)
      }

      viewType == FieldType.ENUM.ordinal -> {
        val binding =
          SpinnerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        SecondaryItemViewHolder(binding)

      }

      viewType == FieldType.HEADER.ordinal -> {
        val binding = TextLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        SelectFieldViewHolder(binding)
      }

      viewType == FieldType.cntrycode.ordinal || viewType == FieldType.COB.ordinal -> {
        val binding =
          CountryFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        CountryFieldViewHolder(binding)
      }

      viewType == FieldType.DOB.ordinal -> {
        val binding = DateFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        PickerFieldViewHolder(binding)
      }

      viewType == FieldType.ROUTING.ordinal || viewType == FieldType.IFSC.ordinal
          || viewType == FieldType.STRING.ordinal || viewType == FieldType.NUMBER.ordinal
      -> {
        val binding = EditTextFormBinding.inflate(LayoutInflater.from(parent.context), parent)
        TextFieldViewHolder(binding)
      }
      else -> {
        val binding = EditTextFormBinding.inflate(LayoutInflater.from(parent.context), parent)
        TextFieldViewHolder(binding)
      }
    }
  }


}
