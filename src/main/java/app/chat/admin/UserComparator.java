/*
 * Compares two entries as MucOptions.User values, returning 0 for every pair; arguments of any
 * other type fail the cast.
 */
package app.chat.admin;

import com.app.velvilix.conversation.main.entities.MucOptions;

import java.util.Comparator;

public final class UserComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        MucOptions.User user = (MucOptions.User) lhs;
        MucOptions.User user1 = (MucOptions.User) rhs;
        return 0;
    }
}
