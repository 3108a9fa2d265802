/*
 * A GradientDrawable subclass that declares no members of its own.
 */
package app.dots

import android.graphics.drawable.GradientDrawable

class DotDrawable : GradientDrawable()
