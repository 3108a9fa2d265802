/*
 * Single-method callback that receives a CallBackFragment instance.
 */
package app.callback2;

import com.app.velvilix.ui.calling.callback.CallBackFragment;

public interface CallBackListener {
    void onCallBackFragment(CallBackFragment callBackFragment);
}
