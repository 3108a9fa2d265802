/*
 * Wraps the ShortcutInfo.Builder constructor in a static method that returns a new builder for the
 * given context and shortcut id on each call.
 */
package com.app.velvilix.conversation.main.services;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class ShortcutBuilderFactory {
  public static ShortcutInfo.Builder createBuilder(Context context, String id) {
    // ShortcutInfo exists only on Android API level 25 and higher. Calling this on an older device
    // fails when the class is loaded.
    return new ShortcutInfo.Builder(context, id);
  }
}
