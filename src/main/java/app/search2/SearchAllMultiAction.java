package app.search2;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class that carries two behaviours, chosen by arg, so delegate has to match the chosen
 * branch.
 */
public final class SearchAllMultiAction implements Function0 {
    public final int arg;
    public final Object delegate;

    public SearchAllMultiAction(Object delegate, int arg) {
        this.arg = arg;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        Object target = delegate;
        // 0 joins the fragment's section adapters; anything else runs the wrapped action
        switch (arg) {
            case 0:
                {
                    // With arg 0, delegate must be a SearchAllFragment.
                    SearchAllFragment screen = (SearchAllFragment) target;

                    // The order of this array is the order the sections appear in the joined list:
                    // conversations first and text last.
                    RecyclerView.Adapter<?>[] sectionAdapters = {
                            screen.getConversationAdapter(),
                            screen.getChannelAdapter(),
                            screen.getContactsAdapter(),
                            screen.getLinksAdapter(),
                            screen.getAudioAdapter(),
                            screen.getDocumentAdapter(),
                            screen.getTextAdapter()
                    };

                    return new ConcatAdapter(sectionAdapters);
                }
            // With any other arg, delegate must be a Function0, and its result is dropped.
            default:
                {
                    ((Function0) target).invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
