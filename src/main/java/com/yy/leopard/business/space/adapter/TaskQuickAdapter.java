/*
 * Binds each quick task's title and description, and registers the "去完成" view tv_go as a child
 * click so the host fragment routes the task. A FragmentManager can be set from outside after
 * construction.
 */
package com.yy.leopard.business.space.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.space.bean.TaskListBean;

import java.util.List;

/**
 * The quick tasks shown on the home page; "去完成" is a child click the fragment routes.
 */
public class TaskQuickAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {
    /**
     * Set from outside after construction; convert does not read it.
     */
    private FragmentManager fragmentManager;

    /**
     * The context argument is not stored; the layout is fixed to item_task_quick.
     */
    public TaskQuickAdapter(List<TaskListBean> data, Context context) {
        super(R.layout.item_task_quick, data);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {
        // Only tv_go is a child click; a tap elsewhere on the row gets no handler from this
        // adapter.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getDesc())
                .addOnClickListener(R.id.tv_go);
    }
}
