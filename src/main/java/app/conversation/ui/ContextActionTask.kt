package app.conversation.ui

import android.content.Context
import android.content.Intent
import com.galtero.sdk.ui.cytaTra.CytaTraActivity

/** Kind 0: the deposit screen's wallet upgrade row opens the wallet types (CytaTraActivity). */
class ContextActionTask(val context: Context, val kind: Int) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, CytaTraActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
