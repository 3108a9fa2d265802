/*
 * Names five call end states, each paired with a fixed integer.
 */
package calllog

enum class CallSyncStatus(val value: Int){
    REJECTED(3),
    CANCEL(4),
    BYE(5),
    TIMEOUT(6),
    MISSED_CALL(7);


}
