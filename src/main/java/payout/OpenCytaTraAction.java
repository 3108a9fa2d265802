package payout;

import android.content.Context;
import android.content.Intent;

import com.galtero.sdk.ui.cytaTra.CytaTraActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the wallet upgrade screen from the captured context.
 */
public final class OpenCytaTraAction implements Function0 {

    public final Context context;

    public OpenCytaTraAction(Context context) { this.context = context; }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // An explicit intent naming CytaTraActivity; the captured context must be able to
        // start activities.
        context.startActivity(new Intent(context, CytaTraActivity.class));
        return Unit.INSTANCE;
    }
}
