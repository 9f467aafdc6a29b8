/*
 * Lists the gifts the user has received, on the shared list screen of SpaceListActivity. load
 * fetches /gift/myGiftList on each resume and passes the answer and its list to show. show toasts
 * a refused or null answer and otherwise replaces the rows, showing the empty text when there are
 * none. bind draws each gift with its image, its name with the count, and the points it earned.
 */
package com.yy.leopard.business.space;

import android.app.Activity;
import android.content.Intent;

import com.renmevo.engine.core.adapter.BaseViewHolder;
import com.yy.leopard.R;
import com.yy.leopard.business.space.activity.SpaceListActivity;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * My gift package: the gifts I received, how many of each and the points they brought.
 */
public class GiftShowActivity extends SpaceListActivity<GiftShowActivity.Gift> {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GiftShowActivity.class));
    }

    @Override
    protected String title() {
        return "礼物包裹";
    }

    @Override
    protected String emptyText() {
        return "还没有收到礼物";
    }

    @Override
    protected void load() {
        HttpApiManger.getInstance().requestNoParams("/gift/myGiftList", new GeneralRequestCallBack<GiftList>() {
            @Override
            protected void onSuccess(GiftList response) {
                // A null answer is passed on with a null list, so show reports it instead of this
                // line throwing.
                show(response, response == null ? null : response.getGiftList());
            }
        });
    }

    @Override
    protected void bind(BaseViewHolder helper, Gift item) {
        icon(helper, item.getGiftImg());
        // For example, a gift received 3 times that earned 30 points shows its name followed by
        // "×3", and "共得 30 积分" under it.
        helper.setText(R.id.tv_title, item.getGiftName() + " ×" + item.getCount())
                .setText(R.id.tv_desc, "共得 " + item.getIntegral() + " 积分");
    }

    public static class GiftList extends BaseResponse {
        private List<Gift> giftList;

        public List<Gift> getGiftList() { return giftList; }
        public void setGiftList(List<Gift> giftList) { this.giftList = giftList; }
    }

    /**
     * One row of the answer: count is how many of this gift were received, and integral is the
     * total points they brought.
     */
    public static class Gift {
        private String giftName;
        private String giftImg;
        private int count;
        private int integral;

        public String getGiftName() { return giftName; }
        public void setGiftName(String giftName) { this.giftName = giftName; }
        public String getGiftImg() { return giftImg; }
        public void setGiftImg(String giftImg) { this.giftImg = giftImg; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public int getIntegral() { return integral; }
        public void setIntegral(int integral) { this.integral = integral; }
    }
}
