/*
 * Adapter that shows another adapter's items followed by footer rows. Positions below the inner
 * count belong to the inner adapter; later positions are footers. Each footer gets its own
 * negative view type derived from its index, and onCreateViewHolder maps that type back to the
 * stored holder instead of inflating a new one. An observer on the inner adapter forwards its
 * changes so the RecyclerView stays in step.
 */
package com.yy.leopard.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and appends fixed footer rows after its items. Item positions are unchanged,
 * so notifyItemChanged(position) on the wrapper reaches the inner item at that position, and the
 * inner adapter's own change notifications are passed on as they are.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer view types count down from here, far from any inner adapter's types.
     */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * Holders are handed out themselves, not inflated, so each holder can back only one row.
     */
    private final List<BaseFooterHolder> mFooters = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // The RecyclerView observes only the wrapper, so inner updates reach it only through this
        // observer.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Multi-item moves have no single matching notify call, so the whole list is
                // refreshed.
                notifyDataSetChanged();
            }
        });
    }

    public void addFootView(BaseFooterHolder footer) {
        mFooters.add(footer);
    }

    private int innerCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return innerCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= innerCount()) {
            // Footer i gets FOOTER_TYPE_BASE - i. For example, with 5 inner items, position 6 is
            // footer 1, type Integer.MIN_VALUE / 2 - 1.
            return FOOTER_TYPE_BASE - (position - innerCount());
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inverts the footer type: type FOOTER_TYPE_BASE - 1 gives index 1. Inner types such as 0
        // give a negative index and go to the inner adapter.
        int footerIndex = FOOTER_TYPE_BASE - viewType;
        if (footerIndex >= 0 && footerIndex < mFooters.size()) {
            return mFooters.get(footerIndex);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows are not bound: they show the view they were made with.
        if (position < innerCount()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payload binding follows the same split, so partial updates reach only inner items.
        if (position < innerCount()) {
            mInnerAdapter.onBindViewHolder(holder, position, payloads);
        }
    }
}
