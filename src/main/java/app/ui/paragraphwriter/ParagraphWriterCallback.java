package app.ui.paragraphwriter;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.paragraphwriter.ParagraphWriterAiFragment;

public interface ParagraphWriterCallback {
    void onParagraphWriterAction(ParagraphWriterAiFragment paragraphWriterAiFragment);
}
