/*
 * Holds one picked picture or video as an ImageBean. Tapping the image passes the current bean,
 * which may be null, to the listener so it can pick or preview. The send button first checks that
 * a path is set, and if not shows a toast worded for video or picture by the bean's type.
 * refreshView shows a hint while nothing is picked and loads the path into the image once one is.
 */
package com.yy.leopard.business.fastqa.girl.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yjmandroid.imagepicker.data.ImageBean;
import com.yy.leopard.R;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UIUtils;
import com.yy.leopard.business.holder.BaseHolder;

/**
 * A picture or video answer (the bean's type): the picked file's picture, tapped to pick (or to
 * view once picked), and "提交" which sends it.
 */
public class ImageHolderTask extends BaseHolder<ImageBean> {
    /**
     * A bean of this type switches the hint and toast to the video wording; any other type, or no
     * bean at all, uses the picture wording.
     */
    private static final int TYPE_VIDEO = 3;
    private ImageView ivImage;
    private TextView tvHint;
    private OnImageClickListener mListener;

    @Override
    protected View initView() {
        View view = UIUtils.inflate(R.layout.holder_image_task);
        ivImage = view.findViewById(R.id.iv_image);
        tvHint = view.findViewById(R.id.tv_hint);
        ivImage.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onChooseImageClick(getData());
            }
        });
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (getData() == null || TextUtils.isEmpty(getData().getImagePath())) {
                ToolsUtil.showToast(isVideo() ? "请先选择视频" : "请先选择图片");
            } else if (mListener != null) {
                mListener.onSendImageClick(getData());
            }
        });
        return view;
    }

    private boolean isVideo() {
        return getData() != null && getData().getType() == TYPE_VIDEO;
    }

    @Override
    public void refreshView() {
        // Whether something is picked depends only on getImagePath, so for both types the hint
        // clears and the image loads from that path.
        boolean picked = getData() != null && !TextUtils.isEmpty(getData().getImagePath());
        tvHint.setText(picked ? "" : isVideo() ? "点击上传视频" : "点击上传图片");
        if (picked) {
            ContextUtils.getInstance().loadImage(UIUtils.getContext(), getData().getImagePath(), ivImage);
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }

    public interface OnImageClickListener {
        void onChooseImageClick(ImageBean imageBean);

        void onSendImageClick(ImageBean imageBean);
    }
}
