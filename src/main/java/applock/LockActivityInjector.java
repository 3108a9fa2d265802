package applock;

import com.app.velvilix.ui.pinlockmain.activities.MainLockActivity;

public interface LockActivityInjector {
    void injectMainLockActivity(MainLockActivity activity);
}
