package app.ui.helpers

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Formatter
import java.util.Locale
import com.app.velvilix.conversation.main.xmpp.Jid
import app.config3.CommunicationUrlHolder

/**
 * Adiciona ao animador um listener com ações de fim e de cancelamento.
 */
internal fun addAnimatorListener(
    animator: ObjectAnimator,
    onEnd: ((Animator) -> Unit)?,
    onCancel: ((Animator) -> Unit)? = null
): AnimatorCallbacks {
    // Repeat and start events are deliberately left unhandled.
    val callbacks = AnimatorCallbacks(
        onRepeat = null,
        onEnd = onEnd,
        onCancel = onCancel,
        onStart = null,
    )
    // The listener is returned so the caller can remove it later.
    animator.addListener(callbacks)
    return callbacks
}

/**
 * Converte dp para pixels baseado na densidade do display.
 */
internal fun dpToPx(context: Context, dp: Float): Float {
    val metrics = context.getResources().getDisplayMetrics()
    return dp * metrics.density
}

/**
 * Formata a duração em milissegundos para o formato MM:SS ou HH:MM:SS.
 * Arredonda para o segundo mais próximo.
 */
internal fun formatDuration(millis: Long): String {
    val formatBuilder = StringBuilder()
    val formatter = Formatter(formatBuilder, Locale.getDefault())
    // Adding 500 rounds to the nearest second, so 59,500 ms becomes 60 s and is shown as "01:00".
    val totalSeconds = (millis + 500) / 1000
    val seconds = totalSeconds % 60
    val minutes = (totalSeconds / 60) % 60
    val hours = totalSeconds / 3600
    // This clears the shared builder before formatting, because Formatter appends to it.
    formatBuilder.setLength(0)
    // For example, 3,725,000 ms gives "1:02:05", with the hours not zero-padded.
    return if (hours > 0) {
        formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
    } else {
        formatter.format("%02d:%02d", minutes, seconds).toString()
    }
}

/**
 * Verifica o domínio do JID contra o domínio configurado ou se o usuário local é "admin".
 */
internal fun isAdminAddress(jid: Jid): Boolean {
    // The "admin" check applies to the local part only.
    return jid.domain.equals(CommunicationUrlHolder.ConversationInfo.officialDomain, false) || jid.local == "admin"
}

/** The same test in the extension forms its callers use. */
@JvmName("isAdminAddressOf")
internal fun Jid.isAdminAddress(): Boolean = isAdminAddress(this)

internal val Jid.isAdminAddress: Boolean
    @JvmName("isAdminAddressProperty")
    get() = isAdminAddress(this)

/**
 * Executa o bloco numa corrotina lançada no CoroutineScope.
 */
internal fun CoroutineScope.launchInScope(block: () -> Unit) {
    // The block runs on the scope's default dispatcher and may finish after this function returns.
    launch { block() }
}

/**
 * Aplica estilo de seleção (itálico + 60% alfa).
 */
internal fun setSelectedStyle(textView: TextView) {
    // A typeface style of 2 means ITALIC, and null keeps the current font family.
    textView.setTypeface(null, Typeface.ITALIC)
    textView.setAlpha(0.6f)
}

/**
 * Aplica estilo normal (sem itálico + 100% alfa).
 */
internal fun setNormalStyle(textView: TextView) {
    // A typeface style of 0 means NORMAL.
    textView.setTypeface(null, Typeface.NORMAL)
    textView.setAlpha(1.0f)
}
