/*
 * Turns a list of T into RecyclerView rows and wraps them with optional header, footer, empty and
 * load-more rows that have their own view types. getItemCount and getItemViewType derive every row
 * from the data size and from which wrapper layouts hold views, so each mutator computes the
 * affected adapter position from those same counts before notifying. Load-more is a small state
 * machine: binding the last row asks the RequestLoadMoreListener for a page, and the caller ends
 * each request with loadMoreComplete, loadMoreEnd or loadMoreFail. Holders are built reflectively
 * as the K class named in the subclass's generic signature, and each holder is linked back to the
 * adapter so child clicks reach its listener.
 */
package com.renmevo.engine.core.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T whose rows are bound by convert. Adapter positions run:
 * one header row (all header views in one LinearLayout), the data rows, one footer row, and the
 * load-more row. When an empty view is set and the data is empty, the empty view is the only row.
 * Positions handed to the click listeners are data positions (the header row excluded).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View types of the four wrapper rows. onCreateViewHolder matches them before falling back to
     * data rows, so a data row type equal to one of these values would be created as that wrapper
     * row.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * Load-more row states: autoLoadMore moves DEFAULT to LOADING, and loadMoreComplete returns it
     * to DEFAULT. loadMoreFail sets FAIL, which a tap on the row turns back into DEFAULT, and
     * loadMoreEnd sets END. A bind can request a page only in DEFAULT.
     */
    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_END = 4;

    /**
     * Both are taken from the parent in onCreateViewHolder, so they are null until the first
     * holder is created; createBaseViewHolder(parent, layoutResId) depends on mLayoutInflater.
     */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    /**
     * This is the caller's list itself, not a copy: changes made to it outside the adapter reach
     * the rows only after a notify call.
     */
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    /**
     * mLoadMoreEnable is the on/off switch, and mNextLoadEnable turns false once loadMoreEnd says
     * there are no more pages. mLoading stays true from a request until the caller answers it, so
     * a rebind cannot ask twice.
     */
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = false;
    private boolean mLoading = false;
    private int mLoadMoreStatus = LOAD_DEFAULT;
    private String mLoadMoreEndText;
    private int mLoadMoreEndHeight;
    /**
     * While mNextLoadEnable is false, this hides the load-more row entirely (loadMoreEnd(true))
     * instead of showing the end text.
     */
    private boolean mLoadMoreEndGone = false;

    /**
     * A layoutResId of 0 leaves mLayoutResId at 0, for subclasses such as the multi-type adapter
     * that choose a layout per view type instead.
     */
    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    /**
     * The data position of an item (its top-level row here: items have no parents), or -1 when
     * the item isn't in the data.
     */
    public int getParentPosition(T item) {
        return mData.indexOf(item);
    }

    @Nullable
    public T getItem(int position) {
        // position is a data position, not an adapter position; anything outside 0..size-1 yields
        // null rather than throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the list (a null list becomes an empty one) and reopens load-more.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // State is reset only when a load-more listener exists. With mNextLoadEnable true again, a
        // row hidden by loadMoreEnd(true) comes back, because getLoadMoreViewCount hides it only
        // while that flag is false and mLoadMoreEndGone is true.
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = LOAD_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        // The inserted rows start after the old data and the header row. With 5 items, a header
        // and 3 new items, the size becomes 8 and the range starts at adapter position 8 - 3 + 1 =
        // 6, count 3.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        // Equal sizes mean the list held nothing before this call.
        if (mData.size() == newData.size()) {
            // The list was empty: the empty view row (if any) goes away.
            notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------------------------------------------------------- header, footer, empty

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    public int getHeaderLayoutCount() {
        // The header is one row however many views it holds, and no row at all while the wrapper
        // is missing or has no children; getFooterLayoutCount follows the same rule.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newWrapperLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        // Only the first view adds a row; later views go into the existing wrapper row. While the
        // empty view is the sole row the header is not shown, so nothing is inserted.
        if (mHeaderLayout.getChildCount() == 1 && getEmptyViewCount() == 0) {
            notifyItemInserted(0);
        }
    }

    /**
     * Puts header in place of the first header view, or adds it when there is none.
     */
    public void setHeaderView(View header) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            addHeaderView(header);
            return;
        }
        // The wrapper stays the same row view, so replacing its first child changes no row count
        // and needs no notify.
        mHeaderLayout.removeViewAt(0);
        mHeaderLayout.addView(header, 0);
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newWrapperLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1 && getEmptyViewCount() == 0) {
            // The footer row sits right after the data: with one header row and 3 items it is
            // inserted at 1 + 3 = 4, before any load-more row.
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
    }

    private static LinearLayout newWrapperLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams let the wrapper serve directly as a row's itemView. Full width
        // and wrap-content height let it size to the views it stacks.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * The view shown as the only row while the data is empty.
     */
    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            // The wrapper fills the list by default but adopts the empty view's own width and
            // height when that view has layout params. This happens only when the wrapper is first
            // created.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams emptyLp = emptyView.getLayoutParams();
            if (emptyLp != null) {
                lp.width = emptyLp.width;
                lp.height = emptyLp.height;
            }
            mEmptyLayout.setLayoutParams(lp);
            insert = true;
        }
        // Clears any earlier empty view, and detach lifts emptyView out of any parent it still
        // has, since a view can belong to only one parent.
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        // Notifies only on first creation and only when the empty row is actually shown. If header
        // or footer rows were visible, they disappear as the empty row takes over, which one
        // insertion cannot express, so the whole set is refreshed.
        if (insert && getEmptyViewCount() == 1) {
            if (getHeaderLayoutCount() + getFooterLayoutCount() == 0) {
                notifyItemInserted(0);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    private int getEmptyViewCount() {
        // This is 1 only while a view is set and the data is empty. While it is 1, getItemCount
        // reports a single row, and the header, footer and load-more rows are not shown.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() != 0 && mData.size() == 0 ? 1 : 0;
    }

    // ---------------------------------------------------------------- load more

    /**
     * Turns load-more on: when the row after the data is bound, listener is asked (once, posted
     * to recyclerView) for the next page, until loadMoreComplete, loadMoreEnd or loadMoreFail.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // Resets the load-more state, so setting a listener also reopens loading after an earlier
        // loadMoreEnd. A null recyclerView makes autoLoadMore call the listener directly instead
        // of posting. The row appears only once the data is non-empty.
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
        mLoadMoreStatus = LOAD_DEFAULT;
    }

    public void setEnableLoadMore(boolean enable) {
        // Counts taken before and after the change decide whether a row appeared or vanished, so
        // nothing is notified when enable has no visible effect (no listener, empty data, or
        // already in that state). The row position does not depend on mLoadMoreEnable.
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            // A newly shown row starts in DEFAULT so that its first bind can request a page.
            mLoadMoreStatus = LOAD_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public Boolean isNextLoadEnable() {
        return mNextLoadEnable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * This page arrived; the next one is asked for when the load-more row is bound again.
     */
    public void loadMoreComplete() {
        // Without a load-more row there is nothing to rebind, and all load state stays as it is;
        // loadMoreEnd and loadMoreFail return the same way.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = LOAD_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * No more pages: the load-more row shows the end text and asks for nothing more.
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * No more pages; with gone true the load-more row is removed instead of showing the end text.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        // Set before notifying, so getLoadMoreViewCount already returns 0 when gone is true and
        // the item count agrees with the removal.
        mLoadMoreEndGone = gone;
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadMoreStatus = LOAD_END;
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /**
     * The page failed: the load-more row shows the retry text; a tap on it asks again.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        // mNextLoadEnable stays true; the FAIL state itself blocks autoLoadMore until the row is
        // tapped.
        mLoadMoreStatus = LOAD_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void setLoadMoreEndText(String text) {
        mLoadMoreEndText = text;
    }

    /**
     * Height in dp of the load-more row while it shows the end text.
     */
    public void setmLoadMoreEndHeight(int height) {
        // A value of 0 or less falls back to the 40 dp row height in bindLoadMoreView.
        mLoadMoreEndHeight = height;
    }

    private int getLoadMoreViewCount() {
        // There is no row without a listener, while load-more is switched off, or while the data
        // is empty, even when no empty view is set.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.size() == 0) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadMoreEndGone) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        // The load-more row always comes after the header, data and footer; with one header, 3
        // items and a footer it is at 1 + 3 + 1 = 5.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore(int position) {
        // Requests only when the bound position is the last adapter row and the state is DEFAULT;
        // binding any earlier row, or the row while LOADING, FAIL or END, does nothing.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1 || mLoadMoreStatus != LOAD_DEFAULT) {
            return;
        }
        // Switching to LOADING before the request means the load-more row bound right after this
        // call shows the progress view.
        mLoadMoreStatus = LOAD_LOADING;
        // mLoading can still be true while the status is DEFAULT, because setEnableLoadMore resets
        // only the status; in that case no second request is sent.
        if (!mLoading) {
            mLoading = true;
            if (mRecyclerView != null) {
                // Posting runs the listener after the current bind and layout pass, so a listener
                // that changes the adapter does not do so from inside onBindViewHolder.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                });
            } else {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // Example: a header, 3 items, a footer and load-more give 1 + 3 + 1 + 1 = 6 rows. With an
        // empty view and no data the count is 1, whatever else is set.
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        // With those 6 rows, position 0 is HEADER_VIEW and 1 to 3 are data 0 to 2. Position 4
        // gives 3, then 3 - 3 = 0 < 1, the footer. Position 5 gives 1, not below the footer count,
        // so LOADING_VIEW.
        int adjPosition = position - headerCount;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        return adjPosition < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        // RecyclerView.Adapter returns 0 for every position, so a single-layout adapter has one
        // data view type; subclasses override this to return a type per item.
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                // Each wrapper is one shared view used as the itemView of every holder of its
                // type, so it is first removed from any parent it is still attached to.
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(createLoadMoreView(parent));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap acts only after a failure: it resets the state to DEFAULT and
                        // rebinds the row. That rebind of the last row runs autoLoadMore, which
                        // asks the listener again.
                        if (mLoadMoreStatus == LOAD_FAIL) {
                            mLoadMoreStatus = LOAD_DEFAULT;
                            notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                break;
            default:
                // Only data rows get the row click handler, and only if an item click listener is
                // already set when the holder is created; holders made before
                // setOnItemClickListener keep no handler.
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
        }
        // Links the holder to the adapter so its child-click handlers can reach the listener and
        // the header count.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Runs before binding, so a request started here is already reflected in the LOADING state
        // that the load-more row shows below.
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder.itemView);
                break;
            default:
                // The header row is subtracted to turn the adapter position into a data position;
                // getItem returns null for positions outside the data.
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Uses the single layout given to the constructor; the multi-type subclass overrides this.
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /**
     * Builds the holder as the class this adapter names for K (a BaseViewHolder when it names
     * none).
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Example: for class FooAdapter extends BaseQuickAdapter<Foo, FooHolder>, findHolderClass
        // returns FooHolder, and the holder is built from its constructor that takes a View.
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                // A non-static inner holder's constructor takes the enclosing instance first. The
                // adapter is passed as that instance, so such a holder must be declared inside
                // this adapter's class or one of its superclasses.
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getDeclaringClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // A missing or failing constructor surfaces as an IllegalStateException naming the
                // class, with the reflective error as its cause.
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        // When no holder class is found, or it is BaseViewHolder itself, a plain BaseViewHolder is
        // built and cast unchecked to K.
        return (K) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> adapterClass) {
        // Starts at the runtime class, so the most derived class that names a concrete holder
        // wins. A type argument that is still a type variable, such as K in
        // BaseMultiItemAdapter<T, K>, is not a Class and is passed over as the walk moves up.
        for (Class<?> c = adapterClass; c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                // Parameterized holder types count by their raw class; the first argument that is
                // a BaseViewHolder subclass is taken.
                Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                    return (Class<?>) raw;
                }
            }
        }
        return null;
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves since binding. The
                // listener is checked again because it may have been set to null after this
                // handler was attached.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                    return;
                }
                // Adapter position 3 under a header row reaches the listener as data position 2.
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    private static View detach(View view) {
        // A view with no parent is returned unchanged.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    // Header, footer, empty and load-more rows span the whole width in grid layouts.
    private boolean isFullSpanType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager set before the adapter is attached gets the lookup. The
        // previous lookup is kept and still decides the span of data rows.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup defaultLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFullSpanType(getItemViewType(position)) ? gridManager.getSpanCount() : defaultLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // The staggered-grid counterpart of the span lookup: wrapper rows are marked full span as
        // each one is attached.
        if (isFullSpanType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    // ---------------------------------------------------------------- load-more row

    private static final String LOADING_TEXT = "正在加载中...";
    private static final String FAIL_TEXT = "加载失败，请点我重试";
    private static final String END_TEXT = "没有更多数据";
    private static final int ROW_HEIGHT_DP = 40;

    /**
     * The row's three children keep a fixed order, which bindLoadMoreView reads by index: 0 holds
     * the progress bar and loading text, 1 the failure text, 2 the end text.
     */
    private View createLoadMoreView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, ROW_HEIGHT_DP)));

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loading.addView(progressBar);
        TextView loadingText = newRowText(context, LOADING_TEXT);
        loadingText.setPadding(dp(context, 4), 0, 0, 0);
        loading.addView(loadingText);

        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(newRowText(context, FAIL_TEXT), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(newRowText(context, END_TEXT), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private static TextView newRowText(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xFF999999);
        view.setText(text);
        return view;
    }

    private void bindLoadMoreView(View row) {
        ViewGroup root = (ViewGroup) row;
        // Exactly one child is visible in each state except DEFAULT, where all three are gone and
        // the row is blank at its normal height.
        root.getChildAt(0).setVisibility(mLoadMoreStatus == LOAD_LOADING ? View.VISIBLE : View.GONE);
        root.getChildAt(1).setVisibility(mLoadMoreStatus == LOAD_FAIL ? View.VISIBLE : View.GONE);
        TextView end = (TextView) root.getChildAt(2);
        end.setVisibility(mLoadMoreStatus == LOAD_END ? View.VISIBLE : View.GONE);
        // The text is set on every bind, so a later setLoadMoreEndText shows on the next rebind;
        // null restores the built-in text.
        end.setText(mLoadMoreEndText != null ? mLoadMoreEndText : END_TEXT);
        // Example: after setmLoadMoreEndHeight(60) the END row is 60 dp, while every other state,
        // or a height of 0, keeps 40 dp.
        int heightDp = mLoadMoreStatus == LOAD_END && mLoadMoreEndHeight > 0 ? mLoadMoreEndHeight : ROW_HEIGHT_DP;
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        lp.height = dp(row.getContext(), heightDp);
        row.setLayoutParams(lp);
    }

    private static int dp(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 4 dp at density 2.625 is 10.5,
        // plus 0.5 gives 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- listener types

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * The load-more listener under the name some lists use.
     */
    public interface OnLoadMoreListener extends RequestLoadMoreListener {
    }
}
