/*
 * Inflates layouts through DataBindingUtil and checks the generated binding classes. Fields for
 * views and included layouts are filled, and an include's root sits directly under the parent's
 * root. Binding an already bound view returns the same binding, and binding a view from another
 * layout throws.
 */
package com.yy.leopard.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.leopard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain Application keeps the app's own Application class and its startup out of these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(RuntimeEnvironment.getApplication());
    }

    @Test
    public void bindingHoldsItsViewsAndIncludes() {
        FragmentLikeYouBinding binding = DataBindingUtil.inflate(inflater(), R.layout.fragment_like_you, null, false);
        assertNotNull(binding.swipeStack);
        assertNotNull(binding.timerBinding);
        assertNotNull(binding.emptyBinding);
        // the included layouts are bound inside the parent's tree
        assertSame(binding.getRoot(), ((View) binding.timerBinding.getRoot().getParent()));
        assertEquals(R.id.empty_hint, binding.emptyBinding.emptyHint.getId());
        binding.executePendingBindings();
        assertTrue(!binding.hasPendingBindings());
    }

    @Test
    public void bindFindsTheBindingClassFromTheRootTag() {
        // Inflating with a parent but attachToRoot false gives the root layout params from that
        // parent without adding it there.
        View root = inflater().inflate(R.layout.chat_item_gift_left_holder, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        ChatItemGiftLeftHolderBinding binding = DataBindingUtil.bind(root);
        assertNotNull(binding.layoutPortrait);
        assertNotNull(binding.layoutPortraitBottom);
        assertTrue(binding.layoutPortrait != binding.layoutPortraitBottom);
        // A second bind on the same root returns the binding already attached to it, not a new
        // one.
        assertSame(binding, DataBindingUtil.bind(root));
    }

    @Test(expected = RuntimeException.class)
    public void bindRejectsAViewOfAnotherLayout() {
        // The generated bind checks the root's layout tag. A root from layout_favor_timer does not
        // match the welcome dialog's layout, so it throws a RuntimeException.
        DialogWelcomeBinding.bind(inflater().inflate(R.layout.layout_favor_timer, null, false));
    }
}
