package contacts2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A contact's round avatar of [size] dp: the initials of [name] (else [title]) in [textSize] sp and [fontWeight]
 * (the invite screen gives no picture: [imageUrl] is shown as the initials too).
 */
@Composable
fun ContactAvatar(imageUrl: String?, name: String?, size: Int, textSize: Int, fontWeight: FontWeight) {
    val initials = (name ?: imageUrl).orEmpty().split(" ").filter { it.isNotBlank() }.take(2)
        .joinToString("") { it.first().uppercase() }
    Box(Modifier.size(size.dp).background(Color(0xFF455A64), CircleShape), contentAlignment = Alignment.Center) {
        Text(initials, color = Color.White, fontSize = textSize.sp, fontWeight = fontWeight)
    }
}
