package app.calling.ui;

import android.view.View;

import com.app.velvilix.VOIPConnectionService;
import com.app.velvilix.conversation.main.calling.CallService;
import com.app.velvilix.conversation.main.calling.CallSession;

import java.util.concurrent.ExecutorService;

public final class ResumeCallClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        CallService callService = CallService.Companion.getInstance();
        CallSession currentCallSession = callService.getCurrentCallSession();
        if (currentCallSession != null) {
            // Reading this field forces VOIPConnectionService to load before the connection is used.
            ExecutorService executor = VOIPConnectionService.executor;
            // The telecom connection is made active again before the session leaves hold.
            if (VOIPConnectionService.connection != null) {
                VOIPConnectionService.connection.setActive();
            }
            currentCallSession.putCallOnHold(false);
        }
    }
}
