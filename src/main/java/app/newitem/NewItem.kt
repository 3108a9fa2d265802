/*
 * Plain row data where every field defaults to empty or zero, so NewItem() is valid.
 */
package app.newitem

data class NewItem(
    val title: String = "",
    val summary: String= "",  val itemIcon: Int= 0, val itemType : Int =0,
    val itemEndIcon: Int = 0,);
