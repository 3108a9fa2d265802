/*
 * Declares the one method through which a VelvilixFeedbackFragment gets its dependencies injected.
 */
package app.feedback;

import com.app.velvilix.ui.settings.fragment.help.feedback.VelvilixFeedbackFragment;

public interface VelvilixFeedbackFragment_GeneratedInjector {
    void injectVelvilixFeedbackFragment(VelvilixFeedbackFragment feedbackVelvilix);
}
