package app.chat.tasks;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contactdetails.adapter.ContactDetailsAdapter;
import app.createchat.listeners.NewItemMenuClickListener;

import com.app.velvilix.ui.main.activity.MainActivity;

import velvilix.Loader;

/**
 * Toolbar click listener that keeps MainActivity for its onClick: the chats screen's new-item
 * button opens the new-item menu (new chat, group, contact, ...) below it.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final MainActivity activity;

    static {
        // The static block calls Loader.l before onClick can be used.
        Loader.l(-885804118);
    }

    public ToolbarClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Shows the rows of the activity's new-item data (its ContextHolder) in a popup below
     * [view]; a tapped row goes to the activity's NewItemMenuClickListener, which dismisses the
     * popup and opens the row's screen.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewItemMenuClickListener listener = activity.getMediaController();
        ContactDetailsAdapter adapter = new ContactDetailsAdapter();
        adapter.setListener(listener);
        adapter.setItems(activity.getSettingsStore().createNewItems());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.setBackgroundColor(Color.WHITE);
        PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listener.setItemAdapter(adapter);
        listener.setPopupWindow(popup);
        popup.showAsDropDown(view);
    }
}
