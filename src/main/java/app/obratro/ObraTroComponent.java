package app.obratro;

import com.app.velvilix.ui.obratro.ObraTroFragment;

public interface ObraTroComponent {
    void injectObraTroFragment(ObraTroFragment obraTroFragment);
}
