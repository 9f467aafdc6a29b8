/*
 * The launcher overloads put the path, the cover, the deletable flag and the delete event into the
 * intent, and every later step reads them back from it. The cover shows until the player is ready;
 * playback starts in onResume and pauses in onPause. Each exit goes through the overridden finish,
 * which builds the result from the deleted flag, so the delete button only needs to set that flag
 * and leave.
 */
package com.yy.leopard.business.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.business.image.BigPhotoShowActivity;

import java.util.ArrayList;

/**
 * Plays a video picked for a post or the profile, full screen and looping. Opened for a result it
 * can be deleted: on leaving, the ArrayList extra NEW_DATA_KEY holds the video, or nothing once it
 * was deleted.
 */
public class PublishFullScreenVideoAct extends AppCompatActivity {
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_COVER = "cover";
    private static final String EXTRA_DELETABLE = "deletable";
    private static final String EXTRA_EVENT = "deleteEvent";

    private VideoView videoView;
    /**
     * Read by finish; once true, the result list comes back empty.
     */
    private boolean deleted;

    public static void openActivity(Activity activity, String path, String cover, int requestCode) {
        // Deletable and opened for a result, with no usage event to report.
        openActivity(activity, path, cover, null, requestCode);
    }

    /**
     * Only plays the video (nothing is handed back); deletable is whether a delete button shows.
     */
    public static void openActivity(Activity activity, String path, String cover, boolean deletable) {
        // Started without a result, so the list built in finish reaches no caller.
        activity.startActivity(intent(activity, path, cover, deletable, null));
    }

    /**
     * deleteEvent: the usage event reported when the video is deleted.
     */
    public static void openActivity(Activity activity, String path, String cover, String deleteEvent, int requestCode) {
        // This path always shows the delete button.
        activity.startActivityForResult(intent(activity, path, cover, true, deleteEvent), requestCode);
    }

    private static Intent intent(Activity activity, String path, String cover, boolean deletable, String deleteEvent) {
        Intent intent = new Intent(activity, PublishFullScreenVideoAct.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_COVER, cover);
        intent.putExtra(EXTRA_DELETABLE, deletable);
        intent.putExtra(EXTRA_EVENT, deleteEvent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);
        videoView = findViewById(R.id.video_view);
        final ImageView cover = findViewById(R.id.iv_cover);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        String coverPath = getIntent().getStringExtra(EXTRA_COVER);
        if (!TextUtils.isEmpty(coverPath)) {
            ContextUtils.getInstance().loadImage(this, coverPath, cover);
        }
        if (!TextUtils.isEmpty(path)) {
            // With an empty path no URI is set, nothing plays, and the cover stays up.
            videoView.setVideoURI(Uri.parse(path));
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The cover is hidden only once the player is ready, so no blank frame shows
                // before the video.
                mp.setLooping(true);
                cover.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View delete = findViewById(R.id.tv_delete);
        // Stays hidden unless the intent asks for it.
        delete.setVisibility(getIntent().getBooleanExtra(EXTRA_DELETABLE, false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before finish, which builds the result from it.
                deleted = true;
                String event = getIntent().getStringExtra(EXTRA_EVENT);
                if (!TextUtils.isEmpty(event)) {
                    UmsAgentApiManager.sendEvent(event, null);
                }
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void finish() {
        // Not deleted: one video item built from the path and the cover. Deleted: an empty list.
        ArrayList<ImageBean> left = new ArrayList<>();
        if (!deleted) {
            ImageBean video = new ImageBean();
            video.setType(ImageBean.TYPE_VIDEO);
            video.setPath(getIntent().getStringExtra(EXTRA_PATH));
            video.setVideoPath(getIntent().getStringExtra(EXTRA_PATH));
            video.setImagePath(getIntent().getStringExtra(EXTRA_COVER));
            video.setThumbnailPath(getIntent().getStringExtra(EXTRA_COVER));
            left.add(video);
        }
        // Always RESULT_OK, even on a plain back, so the caller tells a deletion apart only by the
        // empty list.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(BigPhotoShowActivity.NEW_DATA_KEY, left));
        super.finish();
    }
}
