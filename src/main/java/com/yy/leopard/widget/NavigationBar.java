/*
 * Builds its two children in code, with no layout file. A square back image is pinned to the left
 * and centred vertically, and a single-line, 17sp, black title is centred in the bar. Both the
 * image's side and the bar's minimum height come from the navigation_height dimension, so the
 * image's tap area is as tall as the bar. Callers attach the back action with setLeftClickListener
 * and set the title text through the bar.
 */
package com.yy.leopard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.leopard.R;

/**
 * The title bar of a page: a back image on the left and a title in the centre.
 */
public class NavigationBar extends RelativeLayout {
    private final ImageView mLeftImage;
    private final TextView mCenterTitle;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = getResources().getDimensionPixelSize(R.dimen.navigation_height);
        mLeftImage = new ImageView(context);
        mLeftImage.setId(R.id.navi_left_btn);
        mLeftImage.setImageResource(R.mipmap.icon_back);
        mLeftImage.setScaleType(ImageView.ScaleType.CENTER);
        // Width and height are both the bar height, so the back image's tap target is a square
        // that fills the bar vertically.
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftImage, leftParams);

        mCenterTitle = new TextView(context);
        mCenterTitle.setTextColor(Color.BLACK);
        mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCenterTitle.setGravity(Gravity.CENTER);
        mCenterTitle.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the title on the whole bar rather than in the space to the
        // right of the image, so it stays centred whether or not the image shows.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mCenterTitle, titleParams);
        // Even when the bar is given wrap_content, it is at least as tall as the image placed in
        // it.
        setMinimumHeight(height);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    public void setmCenterTitleText(CharSequence title) {
        mCenterTitle.setText(title);
    }

    public void setmLeftImageVisiable(boolean visible) {
        // INVISIBLE rather than GONE, so the image keeps its space and the layout does not shift.
        mLeftImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
