/*
 * Turns clicks on any RecyclerView child into one position-based callback. The constructor
 * installs an attach listener that gives every child attached to the window the same shared
 * OnClickListener. That listener asks the RecyclerView for the child's holder and adapter
 * position.
 */
package com.media.videorecorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Calls the listener with the adapter position of the item view that was clicked.
public class RecyclerItemClick {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that happen before a listener is set are dropped, not queued.
            if (onItemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the item was
                // removed and layout has not run yet; the callback receives that value unchanged.
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private RecyclerItemClick(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Set on every attach, so it replaces any click listener put on the item view
                // earlier, such as during binding.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static RecyclerItemClick of(RecyclerView recyclerView) {
        return new RecyclerItemClick(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, int position, View view);
    }
}
