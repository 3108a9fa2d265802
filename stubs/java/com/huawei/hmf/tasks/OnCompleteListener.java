// Stand-in for Huawei's task completion callback (com.huawei.hmf.tasks), which no registry serves.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
