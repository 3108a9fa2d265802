/*
 * One menu entry; a destinationId of -1 makes NavigateOnSelectAction throw.
 */
package navbar.listeners

data class CustomMenuItem(val icon:Int, val avdIcon:Int, val destinationId:Int, val label:String)
