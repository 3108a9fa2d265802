/*
 * Runnable that looks up a task by key in the manager's form content and, if the task carries a
 * ready navigator, stores that navigator and a newly created operation in the owner's two maps
 * under the navigator's derived key. The lookup holds the content lock and the writes hold the
 * owner lock, and the first lock is released before the second is taken.
 */
package app.background;

import device2.PaymentErrorAction;

import jobs.CallLogsFragmentBinding;

import processing.ChangeMemberStatusTask;
import processing.FormContent;

import constraints.PaymentResult;

import specs.BaseNavigator;

public final class CacheLoader implements Runnable {
    public final CacheOwner owner;
    public final String key;

    public CacheLoader(CacheOwner owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override public void run() {
        FormContent content = owner.manager.content;
        BaseNavigator api;
        synchronized (content.lock) {
            ChangeMemberStatusTask task = content.find(key);
            api = task != null ? task.navigator : null;
        }
        // A missing task, a task without a navigator, or a navigator that is not ready leaves both
        // maps untouched.
        if (api != null && api.isReady()) {
            // Both puts happen under one lock, so other code that holds owner.lock sees the entry
            // and its pending operation together.
            synchronized (owner.lock) {
                owner.entries.put(PaymentErrorAction.keyOf(api), api);
                CallLogsFragmentBinding op = PaymentResult.create(owner.config, api, owner.resolver.resolve(), owner);
                owner.pending.put(PaymentErrorAction.keyOf(api), op);
            }
        }
    }
}
