/*
 * Builds one TextView listing each certification in the space header with a tick or a cross.
 * initView creates the view, and refreshView rebuilds the whole text from getData() on every call,
 * so initView must run before refreshView.
 */
package com.yy.leopard.business.space.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.space.bean.MyCertificationListBean;
import com.yy.leopard.business.space.response.MySpaceHeaderResponse;

/**
 * The certifications of a space in one line, "手机认证 ✓  真人认证 ✗".
 */
public class SpaceAuthenticationHolder extends BaseHolder<MySpaceHeaderResponse> {
    private final Activity activity;
    private TextView tvAuth;

    public SpaceAuthenticationHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View initView() {
        tvAuth = new TextView(activity);
        // Padding is in raw pixels, not dp.
        tvAuth.setPadding(40, 20, 40, 20);
        return tvAuth;
    }

    @Override
    public void refreshView() {
        StringBuilder sb = new StringBuilder();
        if (getData().getAuthListView() != null) {
            for (MyCertificationListBean.AuthDetailViewListBean auth : getData().getAuthListView().getAuthDetailViewList()) {
                // Only status "1" counts as certified. Any other value, null included, gets the
                // cross, because "1".equals returns false for null.
                sb.append(auth.getTitle()).append("1".equals(auth.getStatus()) ? " ✓  " : " ✗  ");
            }
        }
        // trim drops the two trailing spaces after the last mark. When there is no certification
        // list, the text is empty.
        tvAuth.setText(sb.toString().trim());
    }
}
