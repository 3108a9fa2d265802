package app.security2;

import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity;

import velvilix.Loader;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.LifecycleOwnerKt;
import app.security.PinSubmitLambdaKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Function2 bound to one activity: the PIN dialog's answer (its flag and the PIN typed). The static
 * block runs once, before the class is first used.
 */
public final class SecuritySettingLambda implements Function2 {
    static {
        Loader.l(287213421);
    }

    public final SecuritySettingActivity activity;

    public SecuritySettingLambda(SecuritySettingActivity activity) {
        this.activity = activity;
    }

    /** The PIN typed is kept and sent to be checked (PinVerifyUseCase); SecuritySettingCollector hears the answer. */
    @Override
    public final Object invoke(Object first, Object second) {
        activity.pin = (String) second;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                PinSubmitLambdaKt.pinSubmitLambda(activity.viewModel.getValue(), activity.pin));
        return Unit.INSTANCE;
    }
}
