package io.talbevo.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UqReadUaeIdActivityReaderUaeIdBinding implements ViewBinding {
    public final LinearLayout root;

    public final UqCoreToolbarSkipBinding toolbar;

    public UqReadUaeIdActivityReaderUaeIdBinding(LinearLayout root, UqCoreToolbarSkipBinding toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public static UqReadUaeIdActivityReaderUaeIdBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.uq_read_uae_id_activity_reader_uae_id, null, false);
        return bind(root);
    }

    public static UqReadUaeIdActivityReaderUaeIdBinding bind(View view) {
        int id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            return new UqReadUaeIdActivityReaderUaeIdBinding((LinearLayout) view, UqCoreToolbarSkipBinding.bind(toolbar));
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
