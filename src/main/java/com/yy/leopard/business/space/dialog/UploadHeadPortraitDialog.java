/*
 * Shows a full-screen prompt asking the user to add a profile photo, with a highlighted guide line
 * and a preview of the current avatar or a default male icon. The upload button logs an analytics
 * click, launches the image picker with cropping on and closes the dialog. The close icon logs its
 * own event and dismisses. The avatar URL has to be set through setIconUrl before the view is
 * built, because initView reads it only once.
 */
package com.yy.leopard.business.space.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.yjmandroid.imagepicker.ImagePickerBuilder;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseDialogFragment;
import com.yy.leopard.comutils.SpanUtils;

public class UploadHeadPortraitDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Request code passed to the image picker's start call; whatever handles the picker result has
     * to match on this value.
     */
    private final int UPLOAD_PORTRAIT = 100;
    private String iconUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upload_head, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.btn_up_load).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        CharSequence ss = new SpanUtils()
                .append("有头像")
                .setForegroundColor(Color.parseColor("#E3618A"))
                .append("的小哥哥才能")
                .append("被对方喜欢").setForegroundColor(Color.parseColor("#E3618A"))
                .append("哟~")
                .create();
        ((TextView) view.findViewById(R.id.tv_guide_text)).setText(ss);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView4);
        // iconUrl is read only here, so a URL set after the view is created is not shown. The same
        // default icon is passed for both fallback image arguments.
        ContextUtils.getInstance().loadImage(this.getActivity(), iconUrl, imageView, R.mipmap.icon_man_default, R.mipmap.icon_man_default);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes back presses, so the back key does not dismiss this
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The no-title feature must be requested before super.onActivityCreated installs the
        // content view, because window features cannot be requested once content is added. The
        // transparent background and full-screen size are applied afterwards to the window that
        // now exists.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    public String getIconUrl() {
        // Never returns null: an unset URL is reported as an empty string.
        return iconUrl == null ? "" : iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_up_load:
                UmsAgentApiManager.clickUploadAvatarsGuide(1);
                // Analytics is logged first, then the picker starts with cropping enabled and
                // request code UPLOAD_PORTRAIT. The dialog dismisses right after launching and
                // does not wait for a result.
                new ImagePickerBuilder()
                        .setCropParams(1, 1, 0, 0)
                        .setCropEnabled(true)
                        .start(getActivity(), UPLOAD_PORTRAIT);
                dismiss();
                break;
            case R.id.iv_close:
                UmsAgentApiManager.closeUploadAvatarsGuide();
                dismiss();
                break;
        }
    }
}
