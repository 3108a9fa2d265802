package webclient;

import com.galtero.sdk.ui.settings.page.WebPageActivity;

public interface WebClientInjector {
    void injectWebPageActivity(WebPageActivity activity);
}
