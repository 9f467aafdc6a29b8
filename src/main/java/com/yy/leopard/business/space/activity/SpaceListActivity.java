package com.yy.leopard.business.space.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.databinding.ActivitySpaceListBinding;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list (rows of type T) that the subclass loads from the server on every resume: each
 * row an optional icon, a title, a line under it and a value on the right. Shows the empty text
 * when the list is empty.
 */
public abstract class SpaceListActivity<T> extends BaseActivity<ActivitySpaceListBinding> {
    protected final List<T> rows = new ArrayList<>();
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    protected abstract String title();

    protected abstract String emptyText();

    /** Requests the rows; the answer goes to show. */
    protected abstract void load();

    /** Fills a row: R.id.tv_title, tv_desc, tv_value and the optional icon. */
    protected abstract void bind(BaseViewHolder helper, T item);

    protected void onRowClick(T item) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_space_list;
    }

    @Override
    public void initViews() {
        mBinding.navigationBar.setmCenterTitleText(title());
        mBinding.tvEmpty.setText(emptyText());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_space_list, rows) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                bind(helper, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                onRowClick(rows.get(position));
            }
        });
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        mBinding.navigationBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    /** Shows the rows of a successful answer; a refused one is a toast. */
    protected void show(BaseResponse response, List<T> list) {
        if (response == null || response.getStatus() != 0) {
            ToolsUtil.showToast(response == null ? null : response.getToastMsg());
            return;
        }
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
        adapter.notifyDataSetChanged();
        mBinding.tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void icon(BaseViewHolder helper, String url) {
        helper.setVisible(R.id.iv_icon, true);
        ContextUtils.getInstance().loadImage(this, url, (ImageView) helper.getView(R.id.iv_icon),
                R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
    }
}
