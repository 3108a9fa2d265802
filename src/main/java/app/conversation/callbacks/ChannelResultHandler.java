/*
 * Kotlin one-argument callback whose behavior depends on the int mode fixed at construction, with
 * the target cast to a different type in each mode.
 */
package app.conversation.callbacks;

import com.app.velvilix.conversation.main.ui.conversation.ChannelFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelResultHandler implements Function1 {
   public final int mode;
   public final Object target;

   public ChannelResultHandler(Object target, int mode) {
      super();
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      // One shared callback class; the mode picks which handler runs.
      switch(this.mode) {
         // Mode 0: the target must be a PendingCallback; the value is ignored and the callback is
         // marked as having errors.
         case 0:
            ((PendingCallback)this.target).hasErrors = true;
            return Unit.INSTANCE;
         // Every other mode, negatives included: the value is unboxed as Boolean, so null throws
         // NullPointerException, and handleToggle's result is returned.
         default:
            boolean enabled = (Boolean)value;
            return ChannelFragment.handleToggle((ChannelFragment)this.target, enabled);
      }
   }
}
