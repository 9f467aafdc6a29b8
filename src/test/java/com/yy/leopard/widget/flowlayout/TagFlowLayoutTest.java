/*
 * Builds a TagFlowLayout over three String tags, with the max_select attribute optionally set
 * through a Robolectric attribute set, and taps its children with performClick. Every tapped
 * position and every set handed to OnSelectListener are recorded in the shared lists for the
 * assertions. A null limit, "1", "2" and "0" each lead to different expected selections. A data
 * change through the adapter is expected to rebuild the children with nothing checked.
 */
package com.yy.leopard.widget.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.yy.leopard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tag selection of TagFlowLayout (publish topics, profile tags): taps toggle within max_select,
 * one-of-one moves the selection, and a data change rebuilds the tags with no selection.
 */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {
    /**
     * A mutable copy is needed because one test removes an element before notifying the adapter;
     * the fixed-size list from Arrays.asList would throw on remove.
     */
    private final List<String> data = new ArrayList<>(Arrays.asList("a", "b", "c"));
    /**
     * The sets passed to onSelected, one entry per callback, kept in order as received.
     */
    private final List<Set<Integer>> selections = new ArrayList<>();
    private final List<Integer> clicks = new ArrayList<>();
    /**
     * Kept as a field so that a test can call notifyDataChanged on the adapter the layout holds.
     */
    private TagAdapter<String> adapter;

    private TagFlowLayout layout(String maxSelect) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
        // With null the attribute is left out and the layout's default applies, which the first
        // test expects to impose no limit.
        if (maxSelect != null) {
            attrs.addAttribute(R.attr.max_select, maxSelect);
        }
        final TagFlowLayout layout = new TagFlowLayout(app, attrs.build());
        adapter = new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                return tv;
            }
        };
        layout.setAdapter(adapter);
        layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selections.add(selectPosSet);
            }
        });
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                clicks.add(position);
                // Returns false; in these tests a tap still changes the selection with this
                // listener in place.
                return false;
            }
        });
        return layout;
    }

    private static boolean checked(TagFlowLayout layout, int position) {
        // The child at a position is the layout's own wrapper around the adapter's TextView (see
        // the getChildAt(0) cast in the data-change test), so the checked state is read from that
        // wrapper.
        return ((Checkable) layout.getChildAt(position)).isChecked();
    }

    @Test
    public void tapsToggleWithoutLimitByDefault() {
        TagFlowLayout layout = layout(null);
        // Taps 0, 2, 0 give the selections {0}, {0, 2} and {2}, so the third recorded set is {2}
        // and only tag 2 stays checked.
        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();
        layout.getChildAt(0).performClick();

        assertEquals(Arrays.asList(0, 2, 0), clicks);
        assertEquals(3, selections.size());
        assertEquals(setOf(2), selections.get(2));
        assertTrue(!checked(layout, 0) && checked(layout, 2));
    }

    @Test
    public void oneOfOneMovesTheSelectionAndALimitIgnoresFurtherTaps() {
        // With a limit of 1, tapping 1 after 0 moves the selection instead of being refused, so
        // the second recorded set is {1}.
        TagFlowLayout single = layout("1");
        single.getChildAt(0).performClick();
        single.getChildAt(1).performClick();
        assertEquals(setOf(1), selections.get(1));
        assertTrue(!checked(single, 0) && checked(single, 1));

        // selections is shared by the three layouts built in this one test, so it is emptied
        // before each new layout. clicks is not emptied and is not checked here.
        selections.clear();
        // With a limit of 2, the third tap is refused: it reports no set and leaves tag 2
        // unchecked.
        TagFlowLayout two = layout("2");
        two.getChildAt(0).performClick();
        two.getChildAt(1).performClick();
        two.getChildAt(2).performClick();
        assertEquals(2, selections.size());
        assertTrue(!checked(two, 2));

        selections.clear();
        // "0" differs from leaving the attribute out: here a tap selects nothing and no callback
        // arrives.
        TagFlowLayout none = layout("0");
        none.getChildAt(0).performClick();
        assertEquals(0, selections.size());
        assertTrue(!checked(none, 0));
    }

    @Test
    public void dataChangeRebuildsTagsWithNoSelection() {
        TagFlowLayout layout = layout(null);
        // Tag "b" at position 1 is selected, then "a" is removed. "b" moves to position 0 and "c"
        // to position 1, and the test expects neither of them to be checked after the rebuild.
        layout.getChildAt(1).performClick();
        data.remove(0);
        adapter.notifyDataChanged();

        assertEquals(2, layout.getChildCount());
        assertTrue(!checked(layout, 0) && !checked(layout, 1));
        assertEquals("c", ((TextView) ((ViewGroup) layout.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    private static Set<Integer> setOf(Integer... values) {
        // A HashSet, because Set.equals compares contents, so it matches whatever Set
        // implementation the listener receives.
        return new HashSet<>(Arrays.asList(values));
    }
}
