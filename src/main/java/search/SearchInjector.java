package search;

import com.app.velvilix.ui.search.VelvilixSearchActivity;

public interface SearchInjector {
    void injectVelvilixSearchActivity(VelvilixSearchActivity activity);
}
