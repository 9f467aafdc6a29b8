/*
 * Fills the rows of my scoring history from FavorGetBean.UserListBean items: name, age with a
 * years suffix, the score as a five-star string, and the avatar, whose tap is handed to the
 * listener set through setmListener.
 */
package com.yy.leopard.business.msg.favor.adapter;

import android.view.View;
import android.widget.ImageView;

import com.renmevo.engine.core.adapter.BaseQuickAdapter;
import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.msg.favor.FavorGetBean;

/**
 * Rows of the users I scored: avatar, name, age and the stars I gave. A tap on the avatar goes to
 * the listener.
 */
public class FavorGetAdapter extends BaseQuickAdapter<FavorGetBean.UserListBean, BaseViewHolder> {

    public interface OnFavorGetListener {
        void onClickHead(FavorGetBean.UserListBean menusBean);
    }

    private OnFavorGetListener mListener;

    public FavorGetAdapter() {
        super(R.layout.item_im_user, null);
    }

    public void setmListener(OnFavorGetListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FavorGetBean.UserListBean item) {
        helper.setText(R.id.tv_user_name, item.getNickName());
        helper.setText(R.id.tv_user_age, item.getAge() + "岁");
        helper.setText(R.id.tv_user_extra, scoreText(item.getScore()));
        ImageView ivIcon = helper.getView(R.id.iv_user_icon);
        ContextUtils.getInstance().loadImage(ivIcon.getContext(), item.getUserIcon(), ivIcon);
        // Set on every bind because rows are recycled, so each avatar reports the item it shows
        // now; with no listener set, taps do nothing.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickHead(item);
                }
            }
        });
    }

    /**
     * Score n as n filled stars out of five, e.g. 3 gives "★★★☆☆".
     */
    static String scoreText(int score) {
        StringBuilder sb = new StringBuilder();
        // Always exactly five characters: a score of 0 or below gives five empty stars, above 5
        // gives five filled ones.
        for (int i = 1; i <= 5; i++) {
            sb.append(i <= score ? '★' : '☆');
        }
        return sb.toString();
    }
}
