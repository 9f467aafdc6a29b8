/*
 * Fills a profile layout from the space header: the info tags joined on one line, plus the story
 * and wished-for-friend texts, each hidden when empty. initView inflates the layout and keeps its
 * three text views, and refreshView sets them from getData(), so initView must run first.
 */
package com.yy.leopard.business.space.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yy.leopard.R;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.space.response.MySpaceHeaderResponse;

/**
 * The profile block of a space: the info tags (age, height, city...), "my story" and the friend
 * wished for; empty parts are hidden.
 */
public class SpaceBaseInfoHolder extends BaseHolder<MySpaceHeaderResponse> {
    private final Activity activity;
    private TextView tvInfoTags;
    private TextView tvMyStory;
    private TextView tvWishFriend;

    public SpaceBaseInfoHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View initView() {
        View root = View.inflate(activity, R.layout.holder_space_base_info, null);
        tvInfoTags = root.findViewById(R.id.tv_info_tags);
        tvMyStory = root.findViewById(R.id.tv_my_story);
        tvWishFriend = root.findViewById(R.id.tv_wish_friend);
        return root;
    }

    @Override
    public void refreshView() {
        MySpaceHeaderResponse data = getData();
        // Tags are joined with "  |  " between them, so ["25", "170cm"] becomes "25  |  170cm". An
        // empty list gives an empty line, and that line stays visible.
        tvInfoTags.setText(TextUtils.join("  |  ", data.getInfoTags()));
        show(tvMyStory, data.getMyStory());
        show(tvWishFriend, data.getWishFriend());
    }

    /**
     * Visibility is set again on each call, so a text that later becomes empty hides the view
     * again. TextUtils.isEmpty treats null as empty.
     */
    private static void show(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }
}
