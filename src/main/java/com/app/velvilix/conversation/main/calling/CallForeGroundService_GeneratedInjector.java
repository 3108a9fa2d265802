package com.app.velvilix.conversation.main.calling;

/**
 * Implemented by the generated component to fill the service's injected fields.
 */
public interface CallForeGroundService_GeneratedInjector {
    void injectCallForeGroundService(CallForeGroundService callForeGroundService);
}
