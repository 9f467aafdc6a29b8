/*
 * Binds each running activity to a card row. A row whose hasMore is exactly 1 shows only the
 * "more" view. Every other row shows its title and, when the activity has at least two pictures,
 * the second one. Taps on a card reach the host through the adapter's child-click callback for
 * rl_item_pic.
 */
package com.yy.leopard.business.square.adapter;

import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.show.response.LuckyActivityList;

import java.util.List;

/**
 * The running activities as picture cards (their second picture and title); the trailing row
 * marked hasMore says more are to come.
 */
public class ActionDetailsListAdapter extends BaseQuickAdapter<LuckyActivityList, BaseViewHolder> {

    public ActionDetailsListAdapter(int layoutResId, List<LuckyActivityList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyActivityList item) {
        boolean more = item.getHasMore() == 1;
        // Both visibilities are set on every bind because rows are recycled, and a view last used
        // for the other kind of row keeps its old state otherwise.
        helper.getView(R.id.rl_item_pic).setVisibility(more ? android.view.View.GONE : android.view.View.VISIBLE);
        helper.getView(R.id.tv_more).setVisibility(more ? android.view.View.VISIBLE : android.view.View.GONE);
        // The "more" row gets no title, no image and no click registration.
        if (more) {
            return;
        }
        helper.setText(R.id.tv_item_title, item.getTitle());
        // Index 1 is used, so with fewer than two pictures nothing is loaded into the ImageView.
        if (item.getPics() != null && item.getPics().size() > 1) {
            ContextUtils.getInstance().loadImage(mContext, item.getPics().get(1).getPath(), (ImageView) helper.getView(R.id.iv_item_pic));
        }
        helper.addOnClickListener(R.id.rl_item_pic);
    }
}
