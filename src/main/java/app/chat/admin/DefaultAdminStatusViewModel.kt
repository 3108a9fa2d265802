/*
 * Instantiable AdminStatusViewModel that fixes N to Unit and adds nothing else.
 */
package app.chat.admin

class DefaultAdminStatusViewModel : AdminStatusViewModel<Unit>() {
}
