/*
 * Pager adapter that turns a list of image URLs or paths into pages, one per entry.
 * instantiateItem inflates a page, loads the picture, sets the watermark and the tap callback, and
 * returns the page view itself as its key. destroyItem removes the page again. The watermark id
 * and listener are read only when a page is created, so they must be set before the pager builds
 * its pages.
 */
package com.yy.leopard.business.image;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;

import java.util.List;

/**
 * Pages of the photo viewers: each picture fitted to the screen, marked with the owner's user id
 * when one is set. A tap on a picture is reported to the listener.
 */
public class BigShowImageAdapter extends PagerAdapter {
    /**
     * Held by reference, so removing from the caller's list and then calling notifyDataSetChanged
     * changes the pages.
     */
    private final List<String> urls;
    private final Context context;
    private String watermarkUid;
    private OnImageClickListener onImageClickListener;

    public interface OnImageClickListener {
        void onClick();
    }

    public BigShowImageAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    public void setWatermarkUid(String watermarkUid) {
        this.watermarkUid = watermarkUid;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key instantiateItem returns is the page view itself, so a page matches its key only
        // by identity.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged. After
        // a deletion, the pages behind it then show their new entries rather than stale ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_big_photo, container, false);
        ImageView image = page.findViewById(R.id.iv_big_photo);
        ContextUtils.getInstance().loadImage(context, urls.get(position), image);
        TextView watermark = page.findViewById(R.id.tv_watermark);
        // null and "" both hide the mark; otherwise an id of "123" shows "ID:123".
        if (TextUtils.isEmpty(watermarkUid)) {
            watermark.setVisibility(View.GONE);
        } else {
            watermark.setVisibility(View.VISIBLE);
            watermark.setText("ID:" + watermarkUid);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    onImageClickListener.onClick();
                }
            }
        });
        // The page is added to the container here, as PagerAdapter requires, and destroyItem
        // removes the same view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
