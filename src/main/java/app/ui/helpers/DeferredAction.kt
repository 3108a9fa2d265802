/*
 * Acts as a no-argument function whose behaviour depends on kind. Kind 0 returns the result of
 * p2.a_2.a_3.b, called with the RecordCircleView target's context and one of two resource IDs. Any
 * other kind starts SetupPaymentPasswordActivity from the SecuritySettingActivity target and
 * returns Unit.
 */
package app.ui.helpers

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import com.app.velvilix.util.recorderview.RecordCircleView
import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import java.util.Locale

/**
 * Ações adiadas: obtém o ícone da RecordCircleView conforme a direção do layout
 * ou abre a configuração da senha de pagamento.
 */
internal class DeferredAction(private val target: KeyEvent.Callback, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (this.kind) {
            // The first resource ID is chosen when the default locale's layout direction is
            // right-to-left.
            0 -> p2.a_2.a_3.b((this.target as RecordCircleView).getContext(), if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) 2131232321 else 2131232320)
            else -> {
                // Any kind other than 0 requires a SecuritySettingActivity target, or this cast
                // throws.
                val context = this.target as SecuritySettingActivity
                val intent = Intent(context, SetupPaymentPasswordActivity::class.java)
                    .putExtra("extra_is_from_face_verification", true)
                    .putExtra("is_back_button_disabled", true)
                context.startActivity(intent)
                kotlin.Unit
            }
        }
    }
}
