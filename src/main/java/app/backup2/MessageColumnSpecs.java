/*
 * Function0 returning a fixed list of nine DbModificationEntry values for the message tables: two
 * for call_messages and seven for messages.
 */
package app.backup2;

import collections.ListUtils;

import kotlin.jvm.functions.Function0;

/**
 * List of table/column modifications for the message database.
 */
public final class MessageColumnSpecs implements Function0 {

    @Override
    public Object invoke() {
        // The last int argument never decreases down the list (96, 96, then 98 four times, 105,
        // 106, 106). Only the timeSent entry has a non-null name, time_sent.
        return ListUtils.listOf(new DbModificationEntry[]{
                new DbModificationEntry("call_messages", "timeSent", 2, "time_sent", 96),
                new DbModificationEntry("call_messages", "status", 1, null, 96),
                new DbModificationEntry("messages", "call_start_time", 1, null, 98),
                new DbModificationEntry("messages", "is_call_accepted", 1, null, 98),
                new DbModificationEntry("messages", "call_status", 1, null, 98),
                new DbModificationEntry("messages", "call_type", 1, null, 98),
                new DbModificationEntry("messages", "messageDirection", 5, null, 105),
                new DbModificationEntry("messages", "errorMsg", 1, null, 106),
                new DbModificationEntry("messages", "bodyLanguage", 1, null, 106),
        });
    }
}
