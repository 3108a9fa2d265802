package fetchcontacts;

import N0.G1_2;
import N0.s0_2;

import Sw.t_2;

import report.ContactModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Computes the visible contacts from the current query state whenever it is invoked.
 */
public final class SearchFilterLambda implements Function0 {
    public final s0_2 searchQuery;
    public final PhoneContact items;

    public SearchFilterLambda(s0_2 mutableState, PhoneContact phoneContact) {
        this.searchQuery = mutableState;
        this.items = phoneContact;
    }

    @Override
    public final Object invoke() {
        G1_2 query = this.searchQuery;
        boolean blank = t_2.F((CharSequence) query.getValue());
        PhoneContact items = this.items;
        List filtered;
        // For a blank query it returns the same list instance, not a copy.
        if (blank) {
            filtered = items.contacts;
        } else {
            // Keeps contacts whose name (ignoring case) or number contains the query.
            Iterable contacts = items.contacts;
            ArrayList list = new ArrayList<>();
            for (Object o : contacts) {
                ContactModel contact = (ContactModel) o;
                String name = contact.getDisplayName();
                String number = "";
                // A null name or number is compared as "", so contacts with missing fields are
                // still checked.
                if (name == null) {
                    name = "";
                }
                // When the name matches, the number is never checked. The kept contacts stay in
                // their original order.
                if (!t_2.u(name, (CharSequence) query.getValue(), true)) {
                    String phoneNumber = contact.getPhoneNumber();
                    if (phoneNumber != null) {
                        number = phoneNumber;
                    }
                    if (!t_2.u(number, (CharSequence) query.getValue(), false)) {
                        continue;
                    }
                }
                list.add(o);
            }
            filtered = list;
        }
        return filtered;
    }
}
