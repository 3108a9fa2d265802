/*
 * Item-selection listener for a Material NavigationBarView whose handler is native; its boolean
 * result tells the bar whether to show the tapped item as selected. The class also declares a
 * static native b.
 */
package app.chat.tasks;

import android.view.MenuItem;

import velvilix.Loader;

public final class MenuItemHandler implements com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
    public static native String b(int value, int salt, String prefix, String suffix, String surfix);

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public native boolean onNavigationItemSelected(MenuItem menuItem);

    static {
        Loader.l(1874888313);
    }
}
