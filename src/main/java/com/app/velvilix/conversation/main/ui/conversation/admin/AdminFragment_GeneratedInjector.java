/*
 * Hilt entry point through which an AdminFragment receives its field injection.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin;

public interface AdminFragment_GeneratedInjector {
    void injectAdminFragment(AdminFragment adminFragment);
}
