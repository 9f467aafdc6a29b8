/*
 * Animates a field of user avatars that pop in and fade out at random places, with a tap target
 * and an optional finger hint. playAnim starts a loop on the main-thread handler: each SHOW_HEAD
 * message calls randomShow and, while isPlaying, schedules the next one 300–799 ms later.
 * randomShow takes a free image slot from headViews and the next user from the mHeadUrls queue,
 * and the fade animation gives the slot back when it ends. When fewer than 10 users are left, the
 * owner is asked for more and supplies them through refreshView.
 */
package com.yy.leopard.business.fastqa.boy.holder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.flyup.common.utils.CollectionUtils;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.cose.response.GetFixNumUserInfosResponse;
import com.yy.leopard.business.holder.BaseHolder;
import com.yy.leopard.business.user.bean.SimpleUserInfo;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.databinding.HolderMatchOneVOneBinding;
import com.yy.leopard.widget.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MatchOneVOneHolder extends BaseHolder<GetFixNumUserInfosResponse> {
	private HolderMatchOneVOneBinding mBinding;
	private FragmentActivity mActivity;

	private Random mRandom;
	/**
	 * Queue of users still to show: refreshView appends to the back and randomShow takes from the
	 * front.
	 */
	private List<SimpleUserInfo> mHeadUrls;
	private OnLoadHeadListener mLoadHeadListener;
	private View.OnClickListener mClick1v1Listener;
	/**
	 * Pool of free avatar slots; a slot is removed while its animation runs and added back when
	 * the animation ends.
	 */
	private List<ImageView> headViews;
	/**
	 * Message code for the show-head tick.
	 */
	private final int SHOW_HEAD = 182782729;
	private boolean isPlaying;
	private boolean isShowFinger = false;

	/**
	 * Runs on the main looper, so ticks, view updates and changes to headViews all happen on the
	 * UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SHOW_HEAD) {
				randomShow();

				// The loop keeps itself going only while playing; cancelAnim also removes any
				// pending tick.
				if (isPlaying) {
					mHandler.sendEmptyMessageDelayed(SHOW_HEAD, randomTime());
				}
			}

		}
	};

	public MatchOneVOneHolder(FragmentActivity activity) {
		mActivity = activity;
	}

	@Override
	protected View initView() {
		mBinding = (HolderMatchOneVOneBinding) inflate(R.layout.holder_match_one_v_one);

		mRandom = new Random();
		mHeadUrls = new ArrayList<>();
		// Only five slots are added, so at most five avatars are visible at once.
		headViews = new ArrayList<>(12);
		headViews.add(mBinding.ivHead1);
		headViews.add(mBinding.ivHead2);
		headViews.add(mBinding.ivHead3);
		headViews.add(mBinding.ivHead4);
		headViews.add(mBinding.ivHead5);

		mBinding.layout1v1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mClick1v1Listener != null) {
					mClick1v1Listener.onClick(view);
				}
			}
		});

		return mBinding.getRoot();
	}

	@Override
	public void refreshView() {
		// With no users, the method returns before the finger hint is applied, so showFinger alone
		// shows nothing.
		if (getData() == null ||
			CollectionUtils.isEmpty(getData().getUserInfoList())) {
			return;
		}
		// fingerView.playAnimation() is called only when switching the view to visible.
		if (isShowFinger && mBinding.fingerView.getVisibility() != View.VISIBLE) {
			mBinding.fingerView.setVisibility(View.VISIBLE);
			mBinding.fingerView.playAnimation();
		}

		// New users are added to the queue as they are and are not checked for duplicates.
		mHeadUrls.addAll(getData().getUserInfoList());
	}

	public void playAnim() {
		// Prevents a second message chain, which would double the tick rate.
		if (isPlaying) {
			return;
		}
		isPlaying = true;
		LogUtil.d("MatchOneVOneHolder", "playAnim");
		mHandler.sendEmptyMessageDelayed(SHOW_HEAD, randomTime());
	}

	private int randomTime() {
		// nextInt(500) returns 0–499, so the delay is 300–799 ms.
		return mRandom.nextInt(500) + 300;
	}

	public void cancelAnim() {
		if (!isPlaying) {
			return;
		}

		isPlaying = false;
		LogUtil.d("MatchOneVOneHolder", "cancelAnim");
		// Stops future ticks only; avatars already fading finish and return their slots.
		mHandler.removeMessages(SHOW_HEAD);
	}

	private void randomShow() {
		// With all slots busy or the queue empty, the tick does nothing, and the loop still
		// reschedules. Each avatar lasts at least 5000 ms while ticks come at most 799 ms apart,
		// so within six ticks (at most 4794 ms) all five slots are usually busy.
		if (headViews.size() == 0) {
			return;
		}
		if (mHeadUrls.size() == 0) {
			return;
		}

		final int index = mRandom.nextInt(headViews.size());
		final ImageView view = headViews.remove(index);
		//头像展示完移除 并加载新的头像显示
		showHideAnim(view, mHeadUrls.remove(0).getUserIcon());
		// The listener is called on every show while the queue holds fewer than 10 users, so it
		// may be called again before the first refill arrives.
		if (mHeadUrls.size() < 10) {
			if (mLoadHeadListener != null) {
				mLoadHeadListener.onLoad();
			}
		}
	}

	//用户头像渐显渐隐动画
	private void showHideAnim(final ImageView head, String url) {
		ContextUtils.getInstance().loadAvatar(mActivity, url, head,0, 0);
		// The value rises from 0 to 2: alpha and scale follow it up to 1, then 2 minus the value,
		// so 0.5 gives 0.5, 1 gives full size, 1.5 gives 0.5 again and 2 gives 0.
		ValueAnimator animator = ValueAnimator.ofFloat(0, 2.0f);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				if ((Float) valueAnimator.getAnimatedValue() > 1.0f) {
					head.setAlpha(2.0f - (Float) valueAnimator.getAnimatedValue());
					head.setScaleX(2.0f - (Float) valueAnimator.getAnimatedValue());
					head.setScaleY(2.0f - (Float) valueAnimator.getAnimatedValue());
				} else {
					head.setAlpha((Float) valueAnimator.getAnimatedValue());
					head.setScaleX((Float) valueAnimator.getAnimatedValue());
					head.setScaleY((Float) valueAnimator.getAnimatedValue());
				}
			}
		});
		animator.addListener(new SimpleAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Returns the slot only after the fade ends, so a slot is never reused while an
				// avatar is still showing in it.
				headViews.add(head);
			}
		});
		animator.setInterpolator(new LinearInterpolator());
		// nextInt(1000) + 5000 gives a lifetime of 5000–5999 ms per avatar.
		animator.setDuration(mRandom.nextInt(1000) + 5000);
		animator.start();
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public interface OnLoadHeadListener {
		void onLoad();
	}

	public void setLoadHeadListener(OnLoadHeadListener listener) {
		mLoadHeadListener = listener;
	}

	public void setClick1v1Listener(View.OnClickListener listener) {
		mClick1v1Listener = listener;
	}

	/**
	 * Only sets the flag; the finger appears on the next refreshView that has users.
	 */
	public void showFinger() {
		isShowFinger = true;
	}

	public void hideFinger() {
		isShowFinger = false;
		// fingerView.cancelAnimation() is called only when the finger view was visible.
		if (mBinding.fingerView != null && mBinding.fingerView.getVisibility() == View.VISIBLE) {
			mBinding.fingerView.setVisibility(View.GONE);
			mBinding.fingerView.cancelAnimation();
		}
	}
}
