/*
 * Filters the contacts in a FetchContactsUiState by the current text of a MutableState search
 * query and returns the matching list.
 */
package fetchcontacts;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import kotlin.text.StringsKt;

import report.ContactModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SearchFilterLambda implements Function0<List<ContactModel>> {
    public final MutableState searchQuery;
    public final FetchContactsUiState items;

    public SearchFilterLambda(MutableState mutableState, FetchContactsUiState phoneContact) {
        this.searchQuery = mutableState;
        this.items = phoneContact;
    }

    @Override
    public final List<ContactModel> invoke() {
        State query = this.searchQuery;
        // A blank query, empty or only whitespace, returns the state's contact list itself,
        // unfiltered.
        boolean blank = StringsKt.isBlank((CharSequence) query.getValue());
        FetchContactsUiState items = this.items;
        List filtered;
        if (blank) {
            filtered = items.getPhoneContacts();
        } else {
            // Keeps contacts whose name (ignoring case) or number contains the query.
            Iterable contacts = items.getPhoneContacts();
            ArrayList list = new ArrayList<>();
            for (Object o : contacts) {
                ContactModel contact = (ContactModel) o;
                String name = contact.getName();
                // A null name or phone number is treated as empty, so it can only match an empty
                // query, and the blank check has already handled that case.
                String number = "";
                if (name == null) {
                    name = "";
                }
                // Name matching ignores case, so the query ann matches Joanna; the number is
                // checked only when the name misses.
                if (!StringsKt.contains(name, (CharSequence) query.getValue(), true)) {
                    String phoneNumber = contact.getPhoneNumber();
                    if (phoneNumber != null) {
                        number = phoneNumber;
                    }
                    // Number matching is case-sensitive: the query 555 matches +1 555 0100, and a
                    // miss on both name and number skips the contact.
                    if (!StringsKt.contains(number, (CharSequence) query.getValue(), false)) {
                        continue;
                    }
                }
                // Matching contacts keep their original order.
                list.add(o);
            }
            filtered = list;
        }
        return filtered;
    }
}
