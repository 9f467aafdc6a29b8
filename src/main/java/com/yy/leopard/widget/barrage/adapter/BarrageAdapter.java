package com.yy.leopard.widget.barrage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The queue of items a BarrageView shows, and the views for them: each item gets the layout
 * getItemLayout names and a holder from onCreateViewHolder. Views that have crossed the screen
 * are reused for later items of the same layout. An item is shown `repeat` times (the view's
 * option; -1 for ever) before it leaves the queue.
 */
public abstract class BarrageAdapter<T> {

    public interface AdapterListener<T> {
        void onItemClick(BarrageViewHolder<T> holder, T item);
    }

    public abstract static class BarrageViewHolder<T> {
        private final View mItemView;
        private T mItem;

        public BarrageViewHolder(View itemView) {
            mItemView = itemView;
        }

        public View getItemView() {
            return mItemView;
        }

        public T getItem() {
            return mItem;
        }

        /**
         * Shows the item in the item view.
         */
        protected abstract void onBind(T item);

        void bind(T item) {
            mItem = item;
            onBind(item);
        }
    }

    private static class Entry<T> {
        final T item;
        int shown;

        Entry(T item) {
            this.item = item;
        }
    }

    private final AdapterListener<T> mAdapterListener;
    private final Context mContext;
    private final LinkedList<Entry<T>> mQueue = new LinkedList<>();
    private final Map<Integer, ArrayDeque<BarrageViewHolder<T>>> mRecycled = new HashMap<>();
    private SurplusDataListener mSurplusDataListener;

    public BarrageAdapter(AdapterListener<T> adapterListener, Context context) {
        mAdapterListener = adapterListener;
        mContext = context;
    }

    protected abstract BarrageViewHolder<T> onCreateViewHolder(View view, int layoutId);

    public abstract int getItemLayout(T item);

    public void addList(List<T> items) {
        if (items == null) {
            return;
        }
        for (T item : items) {
            mQueue.addLast(new Entry<>(item));
        }
    }

    public void setSurplusDataListener(SurplusDataListener listener) {
        mSurplusDataListener = listener;
    }

    /**
     * Takes the next item to show, or null when the queue is empty; an item still to be repeated
     * goes back to the end. When an item is taken the surplus listener hears the count left.
     */
    public T poll(int repeat) {
        Entry<T> entry = mQueue.pollFirst();
        if (entry == null) {
            return null;
        }
        entry.shown++;
        if (repeat < 0 || entry.shown < repeat) {
            mQueue.addLast(entry);
        }
        if (mSurplusDataListener != null) {
            mSurplusDataListener.surplusData(mQueue.size());
        }
        return entry.item;
    }

    public BarrageViewHolder<T> obtainHolder(ViewGroup parent, final T item, boolean clickable) {
        int layoutId = getItemLayout(item);
        ArrayDeque<BarrageViewHolder<T>> pool = mRecycled.get(layoutId);
        BarrageViewHolder<T> holder = pool == null ? null : pool.pollFirst();
        if (holder == null) {
            View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = onCreateViewHolder(view, layoutId);
        }
        holder.bind(item);
        final BarrageViewHolder<T> bound = holder;
        if (clickable && mAdapterListener != null) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterListener.onItemClick(bound, bound.getItem());
                }
            });
        } else {
            holder.getItemView().setOnClickListener(null);
            holder.getItemView().setClickable(false);
        }
        return holder;
    }

    public void recycle(BarrageViewHolder<T> holder) {
        int layoutId = getItemLayout(holder.getItem());
        ArrayDeque<BarrageViewHolder<T>> pool = mRecycled.get(layoutId);
        if (pool == null) {
            pool = new ArrayDeque<>();
            mRecycled.put(layoutId, pool);
        }
        pool.addLast(holder);
    }

    public void clear() {
        mQueue.clear();
        mRecycled.clear();
    }
}
