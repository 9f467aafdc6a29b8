/*
 * Robolectric tests of BaseQuickAdapter and MultiTypeAdapter inside a real RecyclerView in an
 * Activity. setUp gives each test a fresh activity and list. layout() forces a measure, a layout
 * and a main-looper drain, which is when rows are bound and, at the bottom, more data is
 * requested. loadMoreRequests counts those requests across layouts, so a test's assertions depend
 * on the order of its layout calls and state changes.
 */
package com.renmevo.engine.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list rules the feeds rest on: row positions and types around header, footer and load-more,
 * the empty view, the load-more states, click positions, and the multi-type layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Incremented by the listener from adapterWithLoadMore; the number of pages the adapter has
     * asked for.
     */
    private int loadMoreRequests;

    /**
     * Binds each string to text1 and makes text2 a child-click target, which the click test taps.
     */
    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text2);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
    }

    /**
     * A 480 by 2000 px list is tall enough for every row in these tests to be laid out, so the
     * load-more row at the end gets bound.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextAdapter adapterWithLoadMore(List<String> data) {
        TextAdapter adapter = new TextAdapter(data);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreRequests++;
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Reads a child of the last row, the load-more view. Index 0 reaches into the first child
     * group for its second view; other indexes are direct children. The tests use 1 for the
     * failure text and 2 for the end text.
     */
    private TextView loadMoreText(int childIndex) {
        ViewGroup row = (ViewGroup) recyclerView.findViewHolderForAdapterPosition(
                recyclerView.getAdapter().getItemCount() - 1).itemView;
        return (TextView) (childIndex == 0 ? ((ViewGroup) row.getChildAt(0)).getChildAt(1) : row.getChildAt(childIndex));
    }

    @Test
    public void headerDataFooterAndLoadMoreRows() {
        TextAdapter adapter = adapterWithLoadMore(new ArrayList<>(Arrays.asList("a", "b", "c")));
        adapter.addHeaderView(new TextView(activity));
        adapter.addHeaderView(new TextView(activity));
        adapter.addFooterView(new TextView(activity));

        // all header views share one row
        assertEquals(1, adapter.getHeaderLayoutCount());
        assertEquals(2, adapter.getHeaderLayout().getChildCount());
        // 6 rows: 1 header row, 3 data rows, 1 footer row and 1 load-more row.
        assertEquals(6, adapter.getItemCount());
        int[] types = {BaseQuickAdapter.HEADER_VIEW, 0, 0, 0, BaseQuickAdapter.FOOTER_VIEW, BaseQuickAdapter.LOADING_VIEW};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
        }
        TextView replacement = new TextView(activity);
        // Only child 0 is replaced; the second header stays, so the count remains 2.
        adapter.setHeaderView(replacement);
        assertEquals(replacement, adapter.getHeaderLayout().getChildAt(0));
        assertEquals(2, adapter.getHeaderLayout().getChildCount());

        layout();
        // Position 2 is the second data item, because the header row takes position 0.
        assertEquals("b", ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(android.R.id.text1)).getText());
    }

    @Test
    public void emptyViewIsTheOnlyRowWhileThereIsNoData() {
        List<String> data = new ArrayList<>();
        TextAdapter adapter = adapterWithLoadMore(data);
        adapter.addHeaderView(new TextView(activity));
        adapter.setEmptyView(new TextView(activity));
        // While the data is empty, the empty view stands alone: the header and load-more rows are
        // not counted.
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));

        data.add("a");
        adapter.notifyDataSetChanged();
        // Header, one data row and load-more make 3; there is no footer here.
        assertEquals(3, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.HEADER_VIEW, adapter.getItemViewType(0));
    }

    @Test
    public void loadMoreAsksOncePerPageUntilTheEnd() {
        TextAdapter adapter = adapterWithLoadMore(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.setLoadMoreEndText("no more");
        layout();
        // The first layout binds the load-more row, which asks once and leaves the adapter
        // loading.
        assertEquals(1, loadMoreRequests);
        assertTrue(adapter.isLoading());
        layout();
        // A second layout while still loading asks for nothing.
        assertEquals(1, loadMoreRequests);

        adapter.getData().add("c");
        // loadMoreComplete ends the loading state; notifyDataSetChanged makes the last row bind
        // again.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        assertFalse(adapter.isLoading());
        layout();
        assertEquals(2, loadMoreRequests);

        // a failed page is asked again when the retry row is tapped
        adapter.loadMoreFail();
        layout();
        // Child 1 of the load-more row is the failure view, visible after loadMoreFail.
        assertEquals(View.VISIBLE, loadMoreText(1).getVisibility());
        recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
        layout();
        // The tap on the failed row asked again, making 3 requests.
        assertEquals(3, loadMoreRequests);

        adapter.loadMoreEnd();
        layout();
        // After loadMoreEnd no next page is asked for, and child 2 shows the end text set earlier.
        assertFalse(adapter.isNextLoadEnable());
        assertEquals(View.VISIBLE, loadMoreText(2).getVisibility());
        assertEquals("no more", loadMoreText(2).getText());
        layout();
        assertEquals(3, loadMoreRequests);

        // gone: the load-more row is removed
        adapter.loadMoreComplete();
        adapter.loadMoreEnd(true);
        // 3 rows are just the data a, b and c, with no load-more row.
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void clickPositionsAreDataPositions() {
        TextAdapter adapter = new TextAdapter(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.addHeaderView(new TextView(activity));
        // Slot 0 records the item click and slot 1 the child click; -1 means no call.
        final int[] clicked = {-1, -1};
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = position;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicked[1] = position;
            }
        });
        recyclerView.setAdapter(adapter);
        layout();
        // Adapter position 2 is "b" below the header, and both listeners get 1, its index in the
        // data.
        View row = recyclerView.findViewHolderForAdapterPosition(2).itemView;
        row.performClick();
        row.findViewById(android.R.id.text2).performClick();
        assertEquals(1, clicked[0]);
        assertEquals(1, clicked[1]);
    }

    /**
     * Reports a fixed type that picks the layout registered for it.
     */
    static class Item implements MultiItemEntity {
        final int type;

        Item(int type) {
            this.type = type;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    static class TypedAdapter extends MultiTypeAdapter<Item, AdapterViewHolder> {
        TypedAdapter(List<Item> data) {
            super(data);
            // Type 1 maps to a one-line layout, type 2 to a layout with text1 and text2.
            addItemType(1, android.R.layout.simple_list_item_1);
            addItemType(2, android.R.layout.simple_list_item_2);
        }

        @Override
        protected void convert(AdapterViewHolder helper, Item item) {
        }
    }

    @Test
    public void itemTypePicksItsLayoutAndTheNamedHolder() {
        TypedAdapter adapter = new TypedAdapter(Arrays.asList(new Item(2), new Item(1)));
        recyclerView.setAdapter(adapter);
        layout();
        // Each row's view type is its item's type.
        assertEquals(2, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        RecyclerView.ViewHolder first = recyclerView.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = recyclerView.findViewHolderForAdapterPosition(1);
        // The holder is built as AdapterViewHolder, the adapter's second type parameter.
        assertTrue(first instanceof AdapterViewHolder);
        assertNotNull(first.itemView.findViewById(android.R.id.text2));
        // The root of simple_list_item_1 is the text1 TextView itself.
        assertEquals(android.R.id.text1, second.itemView.getId());
    }
}
