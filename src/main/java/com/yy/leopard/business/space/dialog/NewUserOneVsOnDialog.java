/*
 * Shows a full-screen dialog whose title, button image and background image come from three
 * strings that newInstance stores in the fragment arguments. onCreateView inflates the layout and
 * hands it to initView. initView fills the title and button, stops the back key, and waits for the
 * first layout pass so the background view has a size. The background bitmap is then loaded with
 * Glide, scaled and center-cropped to that size on an io thread, and set on the main thread. A tap
 * on the button goes to the listener from setClickListener, and then the dialog is dismissed.
 */
package com.yy.leopard.business.space.dialog;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyup.common.util.ScreenUtils;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.widget.CustomerTagHandler;
import com.yy.leopard.widget.HtmlParser;
import com.yy.util.util.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NewUserOneVsOnDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Receives the button tap; stays null unless setClickListener is called, because it is a plain
     * field and not part of the arguments.
     */
    private View.OnClickListener clickListener;
    /**
     * The three strings go under fixed keys that initView reads back. Arguments are restored when
     * the fragment is recreated, unlike fields.
     */
    public static NewUserOneVsOnDialog newInstance(String dialogBgUrl, String dialogBtnUrl, String dialogTitle) {

        NewUserOneVsOnDialog fragment = new NewUserOneVsOnDialog();
        Bundle args = new Bundle();
        args.putString("dialogBgUrl", dialogBgUrl);
        args.putString("dialogBtnUrl", dialogBtnUrl);
        args.putString("dialogTitle", dialogTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // dialog itself.
        View view = inflater.inflate(R.layout.dialog_new_user_one_vs_one, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Without arguments there is nothing to show, so the dialog closes at once and no
        // listeners or images are set up.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        ImageView layout_dialog_bg = view.findViewById(R.id.layout_dialog_bg);
        ImageView ivDialogBtn = view.findViewById(R.id.iv_dialog_btn);

        String dialogBgUrl = getArguments().getString("dialogBgUrl");
        
        String dialogBtnUrl = getArguments().getString("dialogBtnUrl");
        
        String dialogTitle = getArguments().getString("dialogTitle");
        
        ((TextView)view.findViewById(R.id.tv_title)).setText(HtmlParser.parse(dialogTitle,new CustomerTagHandler()));
        // The button image is loaded right away; only the background needs the measured size of
        // its view.
        ContextUtils.getInstance().loadImage(getContext(), dialogBtnUrl, ivDialogBtn);

        ivDialogBtn.setOnClickListener(this);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so it never closes this dialog; other keys
                // get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        // Deferred to the first global layout because layout_dialog_bg reports width and height 0
        // until it is measured, and the crop below needs both.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The image load is skipped when ContextUtils reports the context as invalid; the
                // listener is still removed afterwards.
                if (ContextUtils.isContextValid(getContext())) {
                    SimpleTarget target = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                                @Override
                                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                                    try {
                                        // Scale to the screen size, then cut out a window the size
                                        // of the background view, centered. If the scaled bitmap
                                        // is 1080x1920 and the view is 900x1200, outWidth is 180
                                        // and outHeight is 720, so the crop starts at (90, 360).
                                        Bitmap bitmap = BitmapUtils.zoomImg(resource, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                                        int outWidth = bitmap.getWidth() - layout_dialog_bg.getWidth();
                                        int outHeight = bitmap.getHeight() - layout_dialog_bg.getHeight();
                                        Bitmap bitmap2 = BitmapUtils.cropBitmapCustom(bitmap, outWidth / 2, outHeight / 2, layout_dialog_bg.getWidth(), layout_dialog_bg.getHeight(), true);
                                        emitter.onNext(bitmap2);
                                    } catch (Exception e) {
                                        // Any failure while scaling or cropping falls back to the
                                        // downloaded bitmap as it is, so a background is still
                                        // shown.
                                        emitter.onNext(resource);
                                    }
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Bitmap>() {
                                        @Override
                                        public void accept(Bitmap bitmap) throws Exception {
                                            // Runs on the main thread because of observeOn, which
                                            // is where the ImageView may be updated.
                                            layout_dialog_bg.setImageBitmap(bitmap);
                                        }
                                    });
                        }
                    };
                    RequestOptions options = new RequestOptions();
                    // asBitmap makes Glide deliver a Bitmap to the target, which the scaling and
                    // cropping above need.
                    Glide.with(getContext()).asBitmap().load(dialogBgUrl).apply(options).into(target);
                }
                // Removed on the first call so the background is requested only once and not on
                // every later relayout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }




    /**
     * 开始抖动动画
     */
    private void startShakeByPropertyAnim(View targetView, long duration) {
        // A null view is ignored and no animator is created.
        if (null == targetView) return;
        //同时沿X轴Y轴缩放
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(targetView,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0.00f, 0.0f),
                        Keyframe.ofFloat(0.1f, 0.2f),
                        Keyframe.ofFloat(0.2f, 0.95f),
                        Keyframe.ofFloat(0.3f, 1.0f),
                        Keyframe.ofFloat(0.43f, 0.95f),
                        Keyframe.ofFloat(0.73f, 0.95f)
                ),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0.00f, 0.0f),
                        Keyframe.ofFloat(0.1f, 0.2f),
                        Keyframe.ofFloat(0.2f, 0.95f),
                        Keyframe.ofFloat(0.3f, 1.0f),
                        Keyframe.ofFloat(0.43f, 0.95f),
                        Keyframe.ofFloat(0.73f, 0.95f)
                ));
        // Keyframe fractions are shares of this duration. With 1000 ms the view grows from scale 0
        // to 1.0 by 300 ms, drops to 0.95 at 430 ms and stays at 0.95 to the end.
        animator.setDuration(duration);
        animator.start();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, when the dialog window exists, so the window fills the screen in both
        // directions.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度全屏
        params.height = WindowManager.LayoutParams.MATCH_PARENT;//设置高度全屏
        getDialog().getWindow().setAttributes(params);
    }

    //去掉标题栏
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must run before the window content is set, which super.onActivityCreated
        // does, so this order cannot be swapped.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        //设置Dialog的各种属性
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));//设置透明背景，去掉默认的白色背景
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//设置全屏
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_btn:
                // With a listener the guide click is logged and the listener runs. The dialog then
                // closes either way, so a dialog restored without its listener can still be left.
                if (clickListener != null) {
                    UmsAgentApiManager.clickGuideBtn();
                    clickListener.onClick(v);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
