/*
 * Shows a user's wonderful moments in a grid, with the column count taken from each subclass's
 * getSpanCount. refreshView copies getData().getShowFiles() into the files list that backs the
 * adapter, and item taps read the same list. uid is passed to the photo viewer, and source decides
 * whether tapping the title opens the editor; both are read at tap time. recycle empties the list.
 */
package com.yy.leopard.business.space.holder.wonderful;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.square.SquareUtils;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.business.space.response.GetShowTimeResponse;
import com.yy.leopard.business.wonderful.WonderfulMomentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The wonderful moments of a space as a grid; one subclass per file count sets the columns. A
 * picture opens the photo viewer, a video the full-screen player (the grid shows its first
 * frame, so there is no inline playback to pause or resume). On my own space the title opens the
 * editor.
 */
public abstract class SpaceWonderfulBaseHolder extends BaseHolder<GetShowTimeResponse> {
    /**
     * The source value for the user's own space; only with this value does the title open the
     * editor.
     */
    public static final int SOUREC_MY = 1;

    protected final Activity activity;
    /**
     * Shared by the adapter and the tap handler. Its contents are replaced in place and the field
     * is never reassigned, so the adapter keeps seeing it.
     */
    private final List<MultiMediaBean> files = new ArrayList<>();
    private BaseQuickAdapter<MultiMediaBean, BaseViewHolder> adapter;
    private String uid;
    private int source;

    protected SpaceWonderfulBaseHolder(Activity activity) {
        this.activity = activity;
    }

    /** Columns of the grid. */
    protected abstract int getSpanCount();

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    protected View initView() {
        View root = View.inflate(activity, R.layout.holder_space_wonderful, null);
        RecyclerView grid = root.findViewById(R.id.rv_wonderful_grid);
        grid.setLayoutManager(new GridLayoutManager(activity, getSpanCount()));
        adapter = new BaseQuickAdapter<MultiMediaBean, BaseViewHolder>(R.layout.item_space_grid, files) {
            @Override
            protected void convert(BaseViewHolder helper, MultiMediaBean item) {
                // Type 3 is a video: its cell loads the first-frame image and shows the play icon.
                // Every other type loads the file URL and hides the icon.
                boolean video = item.getType() == 3;
                ContextUtils.getInstance().loadImage(activity, video ? item.getFirstImagePath() : item.getFileUrl(),
                        (ImageView) helper.getView(R.id.iv_image));
                helper.setVisible(R.id.iv_play, video);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                MultiMediaBean file = files.get(position);
                // A video opens alone, as a one-item sublist starting at index 0.
                if (file.getType() == 3) {
                    SquareUtils.showBigPhoto(activity, files.subList(position, position + 1), 0, uid);
                    return;
                }
                // Pictures open as a gallery of all non-video files, starting at the tapped one.
                // For example, files [picture, video, picture] with a tap on position 2 give two
                // pictures and start index 1.
                List<MultiMediaBean> pictures = new ArrayList<>();
                for (MultiMediaBean f : files) {
                    if (f.getType() != 3) {
                        pictures.add(f);
                    }
                }
                SquareUtils.showBigPhoto(activity, pictures, pictures.indexOf(file), uid);
            }
        });
        grid.setAdapter(adapter);
        root.findViewById(R.id.tv_wonderful_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (source == SOUREC_MY) {
                    // The editor gets a copy, so it cannot change the list the grid shows.
                    WonderfulMomentActivity.openActivity(activity, new ArrayList<>(files), 18);
                }
            }
        });
        return root;
    }

    @Override
    public void refreshView() {
        // Uses clear and addAll instead of a new list, because the adapter holds this same list
        // object.
        files.clear();
        files.addAll(getData().getShowFiles());
        adapter.notifyDataSetChanged();
    }

    public void pauseVideoPaly() {
    }

    public void startVideoPlay() {
    }

    public void recycle() {
        files.clear();
    }
}
