/*
 * Shows the other user's "typing" row with animated dots. An RxJava one-second interval rewrites
 * the text on the main thread. The Disposable field links refreshView and removeDiapoable, so at
 * most one interval drives the row.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.text.TextUtils;
import com.yy.leopard.R;
import com.yy.leopard.databinding.ChatItemInputingLeftHolderBinding;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

/**
 * The "typing" row of the other user.
 */
public class ChatItemInputingLeftHolder extends ChatBaseHolder<ChatItemInputingLeftHolderBinding> {
    private Disposable disposable;

    public ChatItemInputingLeftHolder() {
        super(R.layout.chat_item_inputing_left_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        // Drops the interval from an earlier bind first, so a rebound row never has two timers
        // writing the same text.
        removeDiapoable();
        // Empty or missing content falls back to the fixed typing text.
        final String content = TextUtils.isEmpty(getData().getContent()) ? "对方正在输入" : getData().getContent();
        mBinding.tvContent.setText(content);
        // The dots after the text grow from none to three, once a second.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        StringBuilder dots = new StringBuilder(content);
                        // tick starts at 0, so the dot count runs 1, 2, 3, 0, 1…: tick 0 gives one
                        // dot, tick 2 three, tick 3 none.
                        for (long i = 0; i < (tick + 1) % 4; i++) {
                            dots.append('.');
                        }
                        mBinding.tvContent.setText(dots);
                    }
                });
    }

    /**
     * The interval runs until disposed, so this has to be called when the row is no longer shown;
     * calling it twice is harmless.
     */
    public void removeDiapoable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Cleared in every case, so a later refreshView starts from no subscription.
        disposable = null;
    }
}
