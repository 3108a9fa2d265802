package com.app.velvilix.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter whose rows come from an {@link AsyncListDiffer} that the subclass sets up in
 * initializeDiffer; the differ compares rows with the subclass's checks, and a change with a
 * payload reaches the holder through payloadChanged instead of a full rebind.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<PayloadViewHolder<T>> {

    protected AsyncListDiffer<T> differ;

    public abstract void initializeDiffer();

    public abstract PayloadViewHolder<T> createBaseViewHolder(ViewGroup parent, int viewType);

    public abstract boolean checkItemsTheSame(T oldItem, T newItem);

    public abstract boolean checkContentsTheSame(T oldItem, T newItem);

    public abstract Object getPayload(T oldItem, T newItem);

    public DiffUtil.ItemCallback<T> getMessageDiffUtils() {
        return new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return checkItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return checkContentsTheSame(oldItem, newItem);
            }

            @Override
            public Object getChangePayload(@NonNull T oldItem, @NonNull T newItem) {
                return getPayload(oldItem, newItem);
            }
        };
    }

    @NonNull
    @Override
    public PayloadViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull PayloadViewHolder<T> holder, int position) {
        holder.bindItem(differ.getCurrentList().get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull PayloadViewHolder<T> holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.payloadChanged(payloads.get(payloads.size() - 1), differ.getCurrentList().get(position));
        }
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
