package feedbackinjection;

import com.app.velvilix.util.dialog.feedback.CallFeedbackDialogManager;

/**
 * Entry point through which the component injects a CallFeedbackDialogManager.
 */
public interface FeedbackComponentEntryPoint {
    void inject(CallFeedbackDialogManager callFeedbackDialogManager);
}
