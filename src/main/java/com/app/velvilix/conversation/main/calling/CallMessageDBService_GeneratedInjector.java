package com.app.velvilix.conversation.main.calling;

/**
 * Implemented by the generated component to fill the service's injected fields.
 */
public interface CallMessageDBService_GeneratedInjector {
    void injectCallMessageDBService(CallMessageDBService callMessageDBService);
}
