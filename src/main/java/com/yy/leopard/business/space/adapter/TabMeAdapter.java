/*
 * Binds the rows of the "me" tab from SpaceItem objects, with three view types registered in the
 * constructor. Type 2 is a member-center banner whose background depends on whether the user is a
 * VIP. Types 0 and 1 share one layout: each bind first resets every optional view, then turns some
 * back on according to the item's tag. The type-1 "QA" row holds a nested horizontal RecyclerView
 * fed from the static TabMeModel.mQaViewsBeanList. The fastqaSize field remembers that list's size
 * between binds so that only a shrink forces the nested list to refresh.
 */
package com.yy.leopard.business.space.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.flyup.common.util.CollectionUtil;
import com.renmevo.engine.core.adapter.BaseMultiItemQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.bizutils.WelfareRedDotUtil;
import com.yy.leopard.business.space.bean.SpaceItem;
import com.yy.leopard.business.space.model.TabMeModel;
import com.yy.leopard.db.utils.NoticeBeanDaoUtil;
import com.yy.util.util.YYKit;

import java.util.List;

public class TabMeAdapter extends BaseMultiItemQuickAdapter<SpaceItem, BaseViewHolder> {
    /**
     * List size when the nested quick-reply adapter was last bound. It is updated on every bind,
     * so later shrink checks compare against the most recent size.
     */
    private int fastqaSize;

    public TabMeAdapter(@Nullable List<SpaceItem> data) {
        super(data);
        // Types 0 and 1 inflate the same layout, so they differ only in the branches taken in
        // convert; the type each SpaceItem reports selects the layout.
        addItemType(0, R.layout.item_mytab_show);
        addItemType(1, R.layout.item_mytab_show);
        addItemType(2, R.layout.item_mytab_member_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceItem item) {
        // The view type comes from the holder, so a type-2 row never reaches the icon, name and
        // tag handling below.
        if (2 == helper.getItemViewType()) {
            helper.addOnClickListener(R.id.iv_member_center);
            if (UserUtil.isVip()) {
                helper.getView(R.id.iv_member_center).setBackgroundResource(R.mipmap.bg_tab_me_member_vip);
            } else {
                helper.getView(R.id.iv_member_center).setBackgroundResource(R.mipmap.bg_tab_me_member);
            }
        } else {
            // A non-empty icon string is loaded as an image; otherwise the item's local icon
            // resource is used.
            if (!TextUtils.isEmpty(item.getIconResStr())) {
                ContextUtils.getInstance().displayImage(mContext, item.getIconResStr(), (ImageView) helper.getView(R.id.iv_icon), 0, 0);
            } else {
                helper.setImageResource(R.id.iv_icon, item.getIconRes());
            }
            // Every optional view is reset on each bind because holders are recycled. Without
            // this, a dot, welfare badge or content area shown for one item would stay visible on
            // a later item bound to the same holder.
            helper.setText(R.id.tv_name, item.getName())
                    .addOnClickListener(R.id.view_top)
                    .setVisible(R.id.point_notify, false)
                    .setVisible(R.id.dot_notify, item.getDotCount() > 0)
                    .setVisible(R.id.content_layout, false)
                    .setText(R.id.tv_content, item.getContent())
                    .setTextColor(R.id.tv_content, YYKit.getApp().getResources().getColor(R.color.color_8C909D))
                    .setVisible(R.id.iv_content, false)
                    .setVisible(R.id.welfare_layout, false);
            switch (helper.getItemViewType()) {
                case 0:
                    helper.setVisible(R.id.item_recyclerview, false);
                    switch (item.getTag()) {
                        case "me_attend":
                            // This check can only turn the dot on. A row with dotCount 0 and 2
                            // unread attend notices shows the dot, and a row with dotCount > 0
                            // keeps it even with 0 unread notices.
                            if (NoticeBeanDaoUtil.getUnReadAttendNoticeCount() > 0) {
                                helper.setVisible(R.id.dot_notify, true);
                            }
                            break;
                        case "me_welfare":
                            helper.setVisible(R.id.welfare_layout, true);
                            // For the welfare row, the stored red-dot state replaces the dotCount
                            // result set above, in both directions.
                            helper.setVisible(R.id.dot_notify, WelfareRedDotUtil.getWelfareRedDotState());
                            helper.setVisible(R.id.point_notify, false);
                            break;
                    }
                    break;
                case 1:
                    switch (item.getTag()) {
                        //快速回复
                        case "QA":
                            helper.setVisible(R.id.item_recyclerview, true);
                            RecyclerView recyclerView = helper.getView(R.id.item_recyclerview);
                            RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();
                            // A non-empty list shows the content area. Whether a nested adapter
                            // already exists then decides between refreshing it and creating one.
                            if (!CollectionUtil.isEmpty(TabMeModel.mQaViewsBeanList)) {
                                helper.setVisible(R.id.content_layout, true);
                                // The holder already has an adapter, so it is reused. It refreshes
                                // only when the list is now smaller than at the last bind, e.g.
                                // bound with 5, now 3.
                                if (recyclerViewAdapter != null) {
                                    //如果Adapter数据量减少了，刷新数据，否则列表不刷新。创建际不处理
                                    if (TabMeModel.mQaViewsBeanList.size() < fastqaSize) {
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }
                                    fastqaSize = TabMeModel.mQaViewsBeanList.size();
                                    // This break only leaves the tag switch, so setVisitorData
                                    // still runs for this row.
                                    break;
                                }
                                // On the first bind of this holder, the current size is recorded
                                // so the next bind has a baseline to compare against.
                                fastqaSize = TabMeModel.mQaViewsBeanList.size();
                                TabMeFastQAAdapter tabMeFastQAAdapter = new TabMeFastQAAdapter(TabMeModel.mQaViewsBeanList);
                                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                                recyclerView.setAdapter(tabMeFastQAAdapter);
                            } else {
                                // An empty list still refreshes an existing nested adapter, so
                                // rows from the earlier non-empty list are not left on screen
                                // behind the hidden content area.
                                if (recyclerViewAdapter != null) {
                                    recyclerViewAdapter.notifyDataSetChanged();
                                }
                                helper.setVisible(R.id.content_layout, false);
                            }
                            break;
                    }
                    break;
            }
            // Runs for every type-0 and type-1 row, after the tag-specific views are settled.
            setVisitorData(helper, item);
        }

    }

    /**
     * 第4个条目显示分割线
     */
    private void setVisitorData(BaseViewHolder helper, SpaceItem deBean) {
        // indexOf matches by equals and returns the first hit, or -1 if the item is absent, in
        // which case the divider is hidden.
        if (getData().indexOf(deBean) == 3) {
            helper.getView(R.id.segmentation_view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.segmentation_view).setVisibility(View.GONE);
        }
    }

}
