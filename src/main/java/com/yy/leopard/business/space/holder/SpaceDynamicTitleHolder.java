/*
 * Shows the title of a user's post list, choosing the pronoun from the user's sex and adding the
 * post count when there is one.
 */
package com.yy.leopard.business.space.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.space.response.MySpaceHeaderResponse;

/**
 * Title of another user's post list with the count of posts, "她的动态 3".
 */
public class SpaceDynamicTitleHolder extends BaseHolder<MySpaceHeaderResponse> {
    private final Activity activity;
    private TextView tvTitle;

    public SpaceDynamicTitleHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View initView() {
        View root = View.inflate(activity, R.layout.holder_space_dynamic_title, null);
        tvTitle = root.findViewById(R.id.tv_dynamic_title);
        return root;
    }

    @Override
    public void refreshView() {
        // Sex 0 gives "他的动态"; any other value gives "她的动态".
        String ta = getData().getSex() == 0 ? "他的动态" : "她的动态";
        // A count of 0 or less shows the bare title; a count of 3 gives "她的动态 3".
        tvTitle.setText(getData().getTotalDynamic() > 0 ? ta + " " + getData().getTotalDynamic() : ta);
    }
}
