package app.beneficiary2

import android.view.View
import app.binding2.BeneficiaryFormBinding
import com.app.velvilix.ui.chat.fragments.broadcast.name.BroadcastNameFragment

/*  QUESTION: How does the view click handler choose its action?
 *  ANSWER: Type 0 shows the binding's dropdown; any other type calls the fragment's emoji popup. */

class ViewClickHandler(private val type: Int, private val owner: Any) : (View) -> Unit {

    /**
     * owner must match type: a BeneficiaryFormBinding for 0, a BroadcastNameFragment otherwise. A
     * mismatch throws ClassCastException, and a null emojiPopup does nothing.
     */
    override fun invoke(view: View) {
        when(type) {
            0 -> (owner as BeneficiaryFormBinding).countryDropdown.showDropDown()
            else -> (owner as BroadcastNameFragment).emojiPopup?.c()
        }
    }
}
