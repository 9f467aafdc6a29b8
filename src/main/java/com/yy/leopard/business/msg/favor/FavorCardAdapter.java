/*
 * Binds one scoring card per FavorCardBean for the swipe stack and turns star taps into scores.
 * convertView fills the texts and photo, lights the stars already saved on the bean, then gives
 * each star a click handler that holds its own score. The handler ignores a card whose bean
 * already has a score; otherwise it lights the stars and calls the GradeListener with the card's
 * position.
 */
package com.yy.leopard.business.msg.favor;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.msg.favor.swpie.SwipeBaseAdapter;

import java.util.List;

/**
 * Cards of the scoring page: photo, name, age and constellation, and a row of five stars. Tapping
 * the n-th star lights stars 1..n and hands score n to the GradeListener.
 */
public class FavorCardAdapter extends SwipeBaseAdapter {

    public interface GradeListener {
        void onGrade(FavorCardBean user, int score, int position);
    }

    /**
     * Star views in order; index i is the star for score i + 1.
     */
    private static final int[] STAR_IDS = {R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5};

    private final Activity activity;
    private final List<FavorCardBean> mData;
    private final GradeListener listener;

    public FavorCardAdapter(Activity activity, List<FavorCardBean> data, GradeListener listener) {
        this.activity = activity;
        this.mData = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty stack.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favor_grade_card;
    }

    @Override
    public void convertView(final int position, View convertView) {
        final FavorCardBean user = (FavorCardBean) getItem(position);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
        ContextUtils.getInstance().loadImage(activity, user.getUserIcon(), ivIcon);
        ((TextView) convertView.findViewById(R.id.tv_user_name)).setText(user.getNickName());
        String info = user.getAge() + "岁";
        // getConstellation never returns null, so isEmpty is safe to call; an empty constellation
        // leaves only the age text, with no separator.
        if (!user.getConstellation().isEmpty()) {
            info += " · " + user.getConstellation();
        }
        ((TextView) convertView.findViewById(R.id.tv_user_info)).setText(info);
        ((TextView) convertView.findViewById(R.id.tv_user_source)).setText(user.getSource());
        final ImageView[] stars = new ImageView[STAR_IDS.length];
        for (int i = 0; i < STAR_IDS.length; i++) {
            stars[i] = (ImageView) convertView.findViewById(STAR_IDS[i]);
        }
        showStars(stars, user.getStars());
        // Listeners are set on every bind because the stack reuses card views; each closure keeps
        // this card's bean and position.
        for (int i = 0; i < stars.length; i++) {
            // Tapping stars[2] gives score 3.
            final int score = i + 1;
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A card is scored once; later taps on it are ignored.
                    if (user.getStars() > 0) {
                        return;
                    }
                    showStars(stars, score);
                    if (listener != null) {
                        listener.onGrade(user, score, position);
                    }
                }
            });
        }
    }

    /**
     * Selects the stars below score: score 3 selects indices 0 to 2, 0 selects none, and anything
     * above 5 selects all five.
     */
    private void showStars(ImageView[] stars, int score) {
        for (int i = 0; i < stars.length; i++) {
            stars[i].setSelected(i < score);
        }
    }
}
