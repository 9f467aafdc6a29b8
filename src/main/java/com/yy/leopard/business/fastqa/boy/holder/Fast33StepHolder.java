/*
 * Inflates the shared step card and binds its views for subclasses. Subclasses set texts in
 * initView or refreshView and fill the option column through addOption. setSimpleUserInfo and
 * startOpenLockAnim call getRootView before touching any view, because the view fields stay null
 * until initView has run. Subclasses post delayed work through mHandler on the main looper, and
 * recycle clears it together with the lock animation.
 */
package com.yy.leopard.business.fastqa.boy.holder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.fastqa.boy.response.GetUser1v1DramaResponse;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.user.bean.SimpleUserInfo;
import com.yy.leopard.widget.SimpleAnimatorListener;

/**
 * A step card of the 1v1 Q&A (holder_fast33_step): title, the girl's avatar and name, the round's
 * text, a column of options, two buttons, the "催一下" link and a lock that the unlock animation
 * fades out.
 */
abstract class Fast33StepHolder extends BaseHolder<GetUser1v1DramaResponse> {
    protected final Activity mActivity;
    /**
     * Main-looper handler shared by subclasses for delayed steps; recycle drops everything posted
     * to it.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected TextView tvTitle;
    protected TextView tvName;
    protected TextView tvQuestion;
    protected TextView btnYes;
    protected TextView btnNo;
    protected TextView tvUrge;
    protected ImageView ivAvatar;
    protected ImageView ivLock;
    protected LinearLayout layoutOptions;
    /**
     * Kept only so recycle can cancel a fade that is still running.
     */
    private ObjectAnimator mLockAnim;

    Fast33StepHolder(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.holder_fast33_step, null);
        tvTitle = view.findViewById(R.id.tv_step_title);
        tvName = view.findViewById(R.id.tv_name);
        tvQuestion = view.findViewById(R.id.tv_question);
        btnYes = view.findViewById(R.id.btn_yes);
        btnNo = view.findViewById(R.id.btn_no);
        tvUrge = view.findViewById(R.id.tv_urge);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivLock = view.findViewById(R.id.iv_lock);
        layoutOptions = view.findViewById(R.id.layout_options);
        return view;
    }

    public void setSimpleUserInfo(SimpleUserInfo info) {
        if (info == null) {
            return;
        }
        getRootView();
        // The name line is the nickname, two spaces, then the age followed by 岁; age 22 shows as
        // 22岁 after the name.
        tvName.setText(info.getNickName() + "  " + info.getAge() + "岁");
        ContextUtils.getInstance().loadAvatar(mActivity, info.getUserIcon(), ivAvatar,
                R.mipmap.icon_woman_default, R.mipmap.icon_woman_default);
    }

    /** Shows the lock and fades it out after delay ms. */
    public void startOpenLockAnim(int delay) {
        getRootView();
        ivLock.setVisibility(View.VISIBLE);
        mLockAnim = ObjectAnimator.ofFloat(ivLock, "alpha", 1f, 0f);
        // Timing example: a delay of 300 keeps the lock fully shown for 300 ms, fades it over the
        // next 500 ms and hides it at 800 ms.
        mLockAnim.setStartDelay(delay);
        mLockAnim.setDuration(500);
        mLockAnim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set to GONE after the fade because a view at alpha 0 still takes touches;
                // Android also calls onAnimationEnd after cancel, so recycle hides the lock too.
                ivLock.setVisibility(View.GONE);
            }
        });
        mLockAnim.start();
    }

    /** Adds an option row; options are picked once, so a picked row stays selected. */
    protected TextView addOption(String text, View.OnClickListener listener) {
        // Inflated with the column as parent so it gets the column's layout params, but not
        // attached; it is then added at the end, so rows appear in call order.
        TextView option = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_fast33_option, layoutOptions, false);
        option.setText(text);
        option.setOnClickListener(listener);
        layoutOptions.addView(option);
        return option;
    }

    @Override
    public void recycle() {
        // A null token removes every pending runnable and message, so no round-over or other
        // delayed callback runs after the card is recycled.
        mHandler.removeCallbacksAndMessages(null);
        if (mLockAnim != null) {
            mLockAnim.cancel();
        }
    }
}
