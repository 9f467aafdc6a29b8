/*
 * Shows a received picture whose address is read from the message's parsed ext object. A tap opens
 * a full-screen viewer holding only that picture.
 */
package com.yy.leopard.business.msg.chat.holders;

import android.text.TextUtils;
import android.view.View;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.image.BigPhotoShowActivity;
import com.yy.leopard.databinding.ChatItemImageLeftHolderBinding;
import com.yy.leopard.socketio.bean.MessageExt;
import java.util.ArrayList;

/**
 * A picture from the other user; tapping it shows it full screen.
 */
public class ChatItemImageLeftHolder extends ChatBaseHolder<ChatItemImageLeftHolderBinding> {
    public ChatItemImageLeftHolder() {
        super(R.layout.chat_item_image_left_holder);
    }

    @Override
    public void refreshView() {
        setPortrait(mBinding.portrait);
        MessageExt ext = getData().getExtObject();
        // When ext is null, url is null too: the loader is given null and taps do nothing.
        final String url = ext == null ? null : ext.getUrl();
        ContextUtils.getInstance().loadImage(getActivity(), url, mBinding.ivImage);
        mBinding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the viewer opening for a missing or empty address.
                if (!TextUtils.isEmpty(url)) {
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(url);
                    // A one-item list with start index 0 opens straight on this picture; the
                    // sender id is passed along.
                    BigPhotoShowActivity.openActivity(getActivity(), urls, 0, getData().getSendId());
                }
            }
        });
    }
}
