/*
 * Shows a "likes you" chat row: the message ext is parsed for its "grade" field into a
 * FavorGradeBean, whose message text and user icon fill the row next to the sender's portrait.
 * When parsing fails nothing is set, and the row keeps whatever it showed before.
 */
package com.yy.leopard.business.msg.chat.holders;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renmevo.engine.core.imageloader.ContextUtils;
import com.yy.leopard.R;
import com.yy.leopard.business.msg.chat.bean.FavorGradeBean;
import com.yy.leopard.databinding.ChatItemLikeYouLeftHolderBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatItemLikeYouLeftHolder extends ChatBaseHolder<ChatItemLikeYouLeftHolderBinding> {
    public ChatItemLikeYouLeftHolder() {
        super(R.layout.chat_item_like_you_left_holder);
    }

    @Override
    public void refreshView() {
        FavorGradeBean favorGradeBean = parseExt();
        if (favorGradeBean == null) {
            return;
        }
        setPortrait(((ChatItemLikeYouLeftHolderBinding) mBinding).portrait);
        ((ChatItemLikeYouLeftHolderBinding) mBinding).itemTvLikeYouContent.setText(favorGradeBean.getMsg());
        String picUrl = favorGradeBean.getToUserIcon();
        ContextUtils.getInstance().loadImage(getActivity(), picUrl, ((ChatItemLikeYouLeftHolderBinding) mBinding).itemIvLikeYouPic);

    }


    /**
     * The ext must be a JSON object whose "grade" value is itself a JSON string for Gson; a
     * missing key or bad JSON prints the stack trace and returns null.
     */
    public FavorGradeBean parseExt() {
        String ext = getData().getExt();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(ext);
            String grade = jsonObject.getString("grade");
            return new Gson().fromJson(grade, FavorGradeBean.class);
        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

}
