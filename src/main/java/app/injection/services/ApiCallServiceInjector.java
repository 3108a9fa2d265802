package app.injection.services;

import com.app.velvilix.util.services.ApiCallService;

/**
 * Injection hook for ApiCallService.
 */
public interface ApiCallServiceInjector {

	void injectApiCallService(ApiCallService apiCallService);
}
