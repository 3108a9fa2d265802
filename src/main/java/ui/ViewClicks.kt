package ui

import android.view.View
import app.focus.setClickFunction

/** Sets [block] as this view's click action, debounced like the app's other click helpers. */
fun View.bindClick(block: (View) -> Unit) = setClickFunction(block)

/** Sets [block] as this view's click action, ignoring taps that follow too quickly (debounced). */
fun View.setSafeOnClickListener(block: (View) -> Unit) = setClickFunction(block)

/** [setSafeOnClickListener] under the name the wallet home screen uses. */
fun View.onSafeClick(block: (View) -> Unit) = setClickFunction(block)

/** [setSafeOnClickListener] under the name the tag-participant rows use. */
fun View.setOnClick(block: (View) -> Unit) = setClickFunction(block)
