package app.ui.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.app.velvilix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each binding that inflates its own layout finds every view it requires there; a view missing
 * from the layout makes inflate throw "Missing required view with ID".
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    private fun inflate(type: Class<out ViewBinding>): ViewBinding {
        val parent = FrameLayout(context)
        val method = type.methods.first { it.name == "inflate" && it.parameterTypes[0] == LayoutInflater::class.java }
        val args: Array<Any?> = when (method.parameterTypes.size) {
            1 -> arrayOf(inflater)
            2 -> arrayOf(inflater, parent)
            else -> arrayOf(inflater, parent, false)
        }
        return method.invoke(null, *args) as ViewBinding
    }

    @Test
    fun everyBindingFindsItsViews() {
        val failures = BINDINGS.mapNotNull { type ->
            runCatching { inflate(type) }.exceptionOrNull()?.let { "${type.simpleName}: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failures)
    }

    private companion object {
        val BINDINGS = listOf(
            CaptionBinding::class.java,
            CompactImageItemBinding::class.java,
            ConstraintRecyclerBinding::class.java,
            ConstraintRootBinding::class.java,
            ConstraintTextBinding::class.java,
            ControlsBinding::class.java,
            DualListBinding::class.java,
            EditorScreenBinding::class.java,
            FooterBinding::class.java,
            FourPanelBinding::class.java,
            FrameHolderBinding::class.java,
            FrameImageBinding::class.java,
            GroupedRowsBinding::class.java,
            ImageItemBinding::class.java,
            ImageItemBinding2::class.java,
            ImageViewBinding::class.java,
            ItemHeaderBinding::class.java,
            ItemShadowBinding::class.java,
            LinearGroupBinding::class.java,
            LinearRootBinding::class.java,
            LinearTextPairBinding::class.java,
            BsRecyclerBinding::class.java,
            ListScreenBinding::class.java,
            ListShadowBinding::class.java,
            LoginFormBinding::class.java,
            PhotoEditorScreenBinding::class.java,
            RecyclerCountBinding::class.java,
            RecyclerListBinding2::class.java,
            SettingsRowBinding::class.java,
            SingleTextBinding2::class.java,
            TextItemBinding::class.java,
            TextItemBinding2::class.java,
            TextLayoutBinding::class.java,
            TextPairBinding5::class.java,
            SimpleViewBinding::class.java,
            TextViewBinding::class.java,
            CustomTextViewBinding::class.java,
            TwoEmojiBinding::class.java,
            TwoTextBinding::class.java,
            TwoTextRowBinding::class.java,
        )
    }
}
