/*
 * Turns pager scroll positions into indicator updates. Subclasses supply the page count, the
 * drawing between two pages and dot activation. Each call draws the page pair around the position,
 * then re-marks dots passed since the pages remembered from the previous call.
 */
package app.dots

abstract class PageScrollTracker {
    private var previousPage: Int = 0
    private var nextPage = 0

    fun onPageScrolled(positionOffset: Float, position: Int) {
        var interpolation = position + positionOffset

        val maxPos = (this.count - 1).toFloat()
        // A position exactly on the last page is nudged below it; for example, count 4 at page 3
        // gives 2.9999, which draws pages 2 and 3.
        if (interpolation == maxPos) {
            interpolation = maxPos - 0.0001f
        }

        val pageBefore = interpolation.toInt()
        val pageAfter = pageBefore + 1
        // Nothing is drawn with fewer than two pages, or when the position lies past the last
        // page.
        if (pageAfter > maxPos || pageBefore < 0) {
            return
        }
        val offset = interpolation % 1
        this.updateIndicator(pageBefore, offset, pageAfter)

        if (this.previousPage != -1) {
            // Jumping forward re-marks every page from the previous one up to, but not including,
            // the new one.
            if (pageBefore > this.previousPage) {
                for (i in this.previousPage..<pageBefore) {
                    this.setDotActive(i)
                }
            }

            if (pageAfter < nextPage) {
                this.setDotActive(this.nextPage)
                for (i in pageBefore + 2..this.nextPage) {
                    this.setDotActive(i)
                }
            }
        }
        this.previousPage = pageBefore
        this.nextPage = pageAfter
    }

    abstract val count: Int

    abstract fun updateIndicator(position: Int, positionOffset: Float, nextPosition: Int)

    abstract fun setDotActive(position: Int)
}
