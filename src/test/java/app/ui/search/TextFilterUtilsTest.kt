package app.ui.search

import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import com.app.velvilix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextFilterUtilsTest {
    @Test
    fun aThirdBlankLineInARowIsRejected() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val editText = AppCompatEditText(context)
        editText.setText("hi\n\n")
        limitBlankLines(editText)
        editText.text!!.append("\n")
        assertEquals("hi\n\n", editText.text.toString())
        editText.text!!.append("there")
        assertEquals("hi\n\nthere", editText.text.toString())
    }
}
