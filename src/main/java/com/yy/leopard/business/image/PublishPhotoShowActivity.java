/*
 * Shows the picked ImageBeans in a PhotoViewPager and lets the user delete the current one.
 * onCreate reads the list, derives a parallel list of paths for BigShowImageAdapter, and wires
 * page changes and the delete button to the counter. deleteCurrent removes from both lists at the
 * same index. Each finish, including a tap on a picture or deleting the last one, puts the
 * remaining list into the result for the caller of startActivityForResult.
 */
package com.yy.leopard.business.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the pictures picked for a post or the profile, where one can be deleted.
 * On leaving, the pictures left are handed back as the ArrayList extra NEW_DATA_KEY.
 */
public class PublishPhotoShowActivity extends AppCompatActivity {
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_EVENT = "deleteEvent";

    /**
     * images and paths keep the same length and order, and entries are removed from both together,
     * so index i of one matches index i of the other.
     */
    private ArrayList<ImageBean> images;
    private final List<String> paths = new ArrayList<>();
    private BigShowImageAdapter adapter;
    private PhotoViewPager viewPager;
    private TextView tvCount;
    private String deleteEvent;

    public static void openActivity(Activity activity, ArrayList<ImageBean> images, int position, int requestCode) {
        openActivity(activity, images, position, null, requestCode);
    }

    /**
     * deleteEvent: the usage event reported when a picture is deleted.
     */
    public static void openActivity(Activity activity, ArrayList<ImageBean> images, int position, String deleteEvent, int requestCode) {
        Intent intent = new Intent(activity, PublishPhotoShowActivity.class);
        // The keys are shared with BigPhotoShowActivity, so callers read the result under its
        // NEW_DATA_KEY.
        intent.putParcelableArrayListExtra(BigPhotoShowActivity.DATA_KEY, images);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_EVENT, deleteEvent);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        images = getIntent().getParcelableArrayListExtra(BigPhotoShowActivity.DATA_KEY);
        // A missing extra gives an empty list, so the screen opens with no pages.
        if (images == null) {
            images = new ArrayList<>();
        }
        deleteEvent = getIntent().getStringExtra(EXTRA_EVENT);
        for (ImageBean image : images) {
            paths.add(image.getPath());
        }
        viewPager = findViewById(R.id.view_pager_photo);
        tvCount = findViewById(R.id.tv_image_count);
        // The adapter keeps paths by reference, so deletions from paths reach it once it is
        // notified.
        adapter = new BigShowImageAdapter(paths, this);
        adapter.setOnImageClickListener(new BigShowImageAdapter.OnImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        viewPager.setAdapter(adapter);
        // Jumps straight to the chosen picture, without a swipe animation.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount();
            }
        });
        View delete = findViewById(R.id.tv_image_del);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        // The page listener fires only on a change, so the first count is shown here. Position 2
        // of 5 reads "3/5".
        showCount();
    }

    private void showCount() {
        tvCount.setText((viewPager.getCurrentItem() + 1) + "/" + paths.size());
    }

    private void deleteCurrent() {
        int position = viewPager.getCurrentItem();
        // images is changed first and paths at the same index, so the returned list and the pages
        // stay matched.
        images.remove(position);
        paths.remove(position);
        if (!TextUtils.isEmpty(deleteEvent)) {
            // A usage event is sent only when the caller gave an event name.
            UmsAgentApiManager.sendEvent(deleteEvent, null);
        }
        // Deleting the last picture closes the screen and returns an empty list.
        if (paths.isEmpty()) {
            finish();
            return;
        }
        // Rebuilds the pages (the adapter returns POSITION_NONE), then shows the counter with the
        // new size.
        adapter.notifyDataSetChanged();
        showCount();
    }

    @Override
    public void finish() {
        // Set on each call to finish, so a tap on a picture or deleting the last one also returns
        // the list. The result is always RESULT_OK, even when nothing was deleted.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(BigPhotoShowActivity.NEW_DATA_KEY, images));
        super.finish();
    }
}
