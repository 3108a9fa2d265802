/*
 * Draws a vertical strip of section letters over an AlphaScrollRecyclerView. While showLetter is
 * set during manual index scrolling, it also draws a large copy of the current section letter on a
 * dim circle. All geometry and state are read from the view on each draw: strip origin, cell size,
 * sections, current section and the show flag. The current section is drawn bold in a highlight
 * colour, with a dot on its left, or on its right in right-to-left layouts.
 */
package app.ui.alphascroll

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util4.empty
import com.app.velvilix.R
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView
import androidx.core.content.ContextCompat
import java.util.Locale

class AlphaSectionDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // The cast throws ClassCastException if this decoration is attached to any other kind of
        // RecyclerView.
        val recyclerView : AlphaScrollRecyclerView = parent as AlphaScrollRecyclerView

        val scaleWidth = recyclerView.scaledWidth
        val scaleXAxis = recyclerView.scaleXAxis
        val scaleHeight = recyclerView.scaledHeight
        val scaleYAxis = recyclerView.scaleYAxis
        val alphaSections = recyclerView.alphaSections
        val sectionIndex = recyclerView.sectionIndex

        val show = recyclerView.showLetter

        //current section letter over a dimmed circle
        if (show && sectionIndex != null && sectionIndex != String.empty() && recyclerView.manualIndexScroll) {
            // Black at alpha 100 of 255 gives a translucent disc with a 100 px radius at the view
            // centre.
            val indexPaint = Paint().apply {
                color = Color.BLACK
                alpha = 100
            }
            canvas.drawCircle(recyclerView.width / 2f, recyclerView.height / 2f, 100f, indexPaint)

            val textSize = context.resources.getDimension(R.dimen.textSize_30)
            val paint = Paint().apply {
                color = Color.WHITE
                setTextSize(textSize)
                setTextAlign(Paint.Align.CENTER)
                setAntiAlias(true)
                setFakeBoldText(true)
                style = Paint.Style.FILL
            }

            val xPos = canvas.width / 2
            // Subtracting the mean of descent and ascent centres the glyphs rather than the
            // baseline; for example, ascent -28 and descent 7 move the baseline down by 10.5.
            val yPos = (canvas.height / 2 - ((paint.descent() + paint.ascent()) / 2)).toInt()

            // Locale.ROOT keeps the uppercasing the same on every device locale.
            canvas.drawText(sectionIndex.uppercase(Locale.ROOT), xPos.toFloat(), yPos.toFloat(), paint)
        }

        //section indexing
        val paint : Paint = Paint().apply {
            // One Paint is reused for every letter, so each branch below resets colour, boldness
            // and size before drawing.
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        for(i in alphaSections.indices){

            // Null sections are skipped, but they still take their slot, because the y position
            // comes from index i.
            val section = alphaSections[i] ?: continue
            val letter : String = section.uppercase(Locale.ROOT)

            //current section, highlighted
            if(show && sectionIndex != null && sectionIndex != String.empty() && letter == sectionIndex.uppercase(Locale.ROOT)){
                paint.color = ContextCompat.getColor(context, R.color.greenBorder)
                paint.setFakeBoldText(true)
                paint.textSize = scaleWidth/2f

            }else{  //normal section indexing like a, b, c.....
                paint.color = ContextCompat.getColor(context, R.color.colorSubtitle)
                paint.setFakeBoldText(false)
                paint.textSize = scaleWidth/2f
            }

            // Letter i sits on baseline scaleYAxis + paddingTop + scaleHeight*(i+1); with
            // scaleHeight 40 and both offsets 0, the third letter (i=2) lands at y 120.
            canvas.drawText(letter, scaleXAxis + paint.textSize/2f,
                scaleYAxis + recyclerView.paddingTop + scaleHeight*(i+1),
                paint
            )

            if (show && sectionIndex != null && sectionIndex != String.empty() && letter == sectionIndex.uppercase(Locale.ROOT)){  //dot beside the current section

                // The dot is drawn at the full cell width; this size lasts only until the next
                // letter's branch resets it.
                paint.textSize = scaleWidth.toFloat()

                // The dot's baseline sits a third of a cell below the letter's, horizontally one
                // text size past the strip origin in RTL, otherwise a third of it before the
                // origin.
                val xCords : Float = if(recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL){
                    scaleXAxis + paint.textSize
                }else{
                    scaleXAxis - (paint.textSize/3)
                }

                canvas.drawText("•", xCords,
                    scaleYAxis+recyclerView.paddingTop + scaleHeight*(i+1) + (scaleHeight)/3,
                    paint
                )
            }
        }
    }
}
