/*
 * Callback contract with two events: a margin value changed, and exit.
 */
package app.pip

interface PipListener {

    fun onMarginChanged(margin: Int)

    fun onPipExit()
}
