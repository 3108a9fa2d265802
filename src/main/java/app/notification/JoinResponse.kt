/*
 * Five join outcomes, each tied to a fixed Int from 0 to 4.
 */
package app.notification

enum class JoinResponse(val value: Int){
    None(0),
    DeclineByUserNotification(1),
    DeclineByUser(2),
    PermissionFailed(3),
    NewUserJoining(4)
}
