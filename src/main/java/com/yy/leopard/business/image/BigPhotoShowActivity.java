/*
 * Shows a swipeable full-screen pager of image URLs, started through openActivity with the list, a
 * start index and a watermark uid. onCreate blocks screenshots, builds the views and loads the
 * extras into the adapter. It then caches the theme's close animations and registers on the
 * default EventBus. A counter follows page changes as "position/total" and is hidden when only one
 * image is passed. Tapping an image, or a FinishBigPhoteEvent posted on the bus, finishes the
 * activity, and finish plays the cached close animations.
 */
package com.yy.leopard.business.image;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.business.fastqa.boy.bean.FinishBigPhoteEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigPhotoShowActivity extends AppCompatActivity {

    public static final String TAG = "BigPhotoShowActivity";

    /**
     * 获取所有图片的URL
     */
    public static final String DATA_KEY = "DATA_KEY";

    public static final String NEW_DATA_KEY = "NEW_DATA_KEY";

    /**
     * 当前位置的索引需要展示ViewPager的索引
     */
    public static final String CURRENT_POSITION = "CURRENT_DATA_KEY";

    /**
     * 水印用户UID
     */
    public static final String WATERMARK_UID = "WATERMARK_UID";

    private PhotoViewPager mViewPager;

    /**
     * 查看大图的数量， 形式：当前位置/总数量
     */
    private TextView mTvImageCount;

    private ArrayList<String> urls;

    private int currentPosition;

    private BigShowImageAdapter adapter;
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    /**
     * 水印Uid
     */
    private String waterMarkUid;

    public static void openActivity(Context context, ArrayList<String> images, int currenPos,
                                    String uid
    ) {
        // Returns without starting anything for a null context or a null or empty list, so
        // initData can rely on at least one URL.
        if (context == null) {
            return;
        }
        if (images == null || images.size() <= 0) {
            return;
        }
        Intent intent = new Intent(context, BigPhotoShowActivity.class);
        intent.putStringArrayListExtra(DATA_KEY, images);
        // NEW_TASK allows starting from a non-Activity context. SINGLE_TOP reuses an instance
        // already on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CURRENT_POSITION, currenPos);
        intent.putExtra(WATERMARK_UID, uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.sacle_open, R.anim.sacle_open);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams
                .FLAG_SECURE);
        setContentView(R.layout.activity_photo_view);
        initView();
        initData();
        initAnim();
        EventBus.getDefault().register(this);
    }

    private void initAnim() {
        // Reads the theme's windowAnimationStyle resource id, then reads the close-enter and
        // close-exit animation ids from that style. Each id falls back to 0 if it is absent. Each
        // TypedArray is recycled once it has been read.
        TypedArray wa = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = wa.getResourceId(0, 0);
        wa.recycle();

        wa = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = wa.getResourceId(0, 0);
        activityCloseExitAnimation = wa.getResourceId(1, 0);
        wa.recycle();

    }


    private void initView() {
        mViewPager = (PhotoViewPager) findViewById(R.id.view_pager_photo);
        mTvImageCount = (TextView) findViewById(R.id.tv_image_count);
        findViewById(R.id.tv_image_del).setVisibility(View.GONE);
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing extras give index 0, the first image.
        currentPosition = intent.getIntExtra(CURRENT_POSITION, 0);
        waterMarkUid = intent.getStringExtra(WATERMARK_UID);
        urls = intent.getStringArrayListExtra(DATA_KEY);
        adapter = new BigShowImageAdapter(urls, this);
        adapter.setWatermarkUid(waterMarkUid);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentPosition,false);
        // The counter is 1-based. For example, index 2 of 5 URLs shows "3/5".
        mTvImageCount.setText((currentPosition + 1) + "/" + urls.size());
        if (urls.size() == 1) {
            mTvImageCount.setVisibility(View.GONE);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps currentPosition in step with swipes, so the counter always reflects the
                // visible page.
                currentPosition = position;
                mTvImageCount.setText((currentPosition + 1) + "/" + urls.size());
            }
        });

        adapter.setOnImageClickListener(new BigShowImageAdapter.OnImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the bus drops its reference to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so finish() runs there whichever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishBigPhoteEvent event) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the close animations cached by initAnim. An id of 0 means no animation for that
        // side.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }
}
