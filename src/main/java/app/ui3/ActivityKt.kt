/*
 * Extension that starts an activity of the given class from this one.
 */
package app.ui3

import android.app.Activity
import android.content.Intent

fun Activity.startActivity(c: Class<*>) {
    val intent = Intent(this, c)
    startActivity(intent)
}
