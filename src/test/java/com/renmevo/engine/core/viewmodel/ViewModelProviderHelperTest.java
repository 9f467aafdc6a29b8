/*
 * Checks that ViewModelProviderHelper's of, get and getViewModel all return one CountingModel per
 * owner, and that onCreate runs once, on first creation. An activity and a fragment attached to it
 * count as separate owners.
 */
package com.renmevo.engine.core.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every page gets its model here: one instance per owner, whose onCreate has run once.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelProviderHelperTest {

    public static class CountingModel extends BaseViewModel {
        /**
         * The number of onCreate calls on this instance.
         */
        int created;

        @Override
        protected void onCreate() {
            created++;
        }
    }

    @Test
    public void oneCreatedModelPerOwner() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountingModel model = ViewModelProviderHelper.of(activity, CountingModel.class);
        assertEquals(1, model.created);
        // get and getViewModel hand back the instance that of made, without running onCreate
        // again.
        assertSame(model, ViewModelProviderHelper.get(activity, CountingModel.class));
        assertSame(model, ViewModelProviderHelper.getViewModel(activity, CountingModel.class));
        assertEquals(1, model.created);

        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so it can serve as an owner right away.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        CountingModel fragmentModel = ViewModelProviderHelper.of(fragment, CountingModel.class);
        // The fragment gets its own model, created once, not the activity's.
        assertNotSame(model, fragmentModel);
        assertEquals(1, fragmentModel.created);
    }
}
