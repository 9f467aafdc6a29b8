/*
 * Full-screen looping video page. The static starters pack the url, cover image path and start
 * position into the intent. initViews reads them back and loads the cover and the video, and the
 * prepared listener turns on looping and hides the cover. The lifecycle carries the position:
 * onPause stores it, onResume seeks there and restarts, and onDestroy releases the player.
 */
package com.yy.leopard.widget;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.databinding.ActivityFullScreenVideoBinding;

/**
 * Plays one video full screen, looping, from the given position. The first-frame picture covers
 * the player until the video is ready; the back icon closes the page.
 */
public class FullScreenVideoAct extends BaseActivity<ActivityFullScreenVideoBinding> {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_FIRST_IMAGE = "first_image";
    private static final String EXTRA_POSITION = "position";

    /**
     * Playback position in milliseconds. It starts from the intent and is then taken from the
     * player on each pause, so returning to the page continues where it stopped.
     */
    private int mPosition;

    /**
     * Both three-argument starters play from the beginning.
     */
    public static void openActivity(Activity activity, String videoUrl, String firstImagePath) {
        start(activity, videoUrl, firstImagePath, 0);
    }

    public static void start(Activity activity, String videoUrl, String firstImagePath) {
        start(activity, videoUrl, firstImagePath, 0);
    }

    /**
     * positionMillis: where playback starts.
     */
    public static void start(Activity activity, String videoUrl, String firstImagePath, int positionMillis) {
        Intent intent = new Intent(activity, FullScreenVideoAct.class);
        intent.putExtra(EXTRA_URL, videoUrl);
        intent.putExtra(EXTRA_FIRST_IMAGE, firstImagePath);
        intent.putExtra(EXTRA_POSITION, positionMillis);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_full_screen_video;
    }

    @Override
    public void initViews() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        String firstImage = getIntent().getStringExtra(EXTRA_FIRST_IMAGE);
        // Without a position extra, playback starts at 0.
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        if (!TextUtils.isEmpty(firstImage)) {
            Glide.with(this).load(firstImage).into(mBinding.ivCover);
        }
        if (!TextUtils.isEmpty(url)) {
            mBinding.videoView.setVideoURI(Uri.parse(url));
        }
    }

    @Override
    public void initEvents() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set here because VideoView hands out its MediaPlayer only once the
                // video is prepared.
                mp.setLooping(true);
                mBinding.ivCover.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Seeks before starting so playback continues from the saved position rather than from the
        // beginning.
        mBinding.videoView.seekTo(mPosition);
        mBinding.videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read before pausing, so onResume can seek back to this point.
        mPosition = mBinding.videoView.getCurrentPosition();
        mBinding.videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        mBinding.videoView.stopPlayback();
        super.onDestroy();
    }
}
