package com.yy.leopard.business.space.dialog;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.yy.leopard.business.space.response.RewardGuideBean;
import com.yy.leopard.widget.dialog.ContentOneButtonDialog;

/**
 * Base of the dialogs that announce points just earned: a title, the points and the popup's
 * words; the button reads the popup's btnText when it has one.
 */
public class PointRewardDialog extends ContentOneButtonDialog {
    private String title;
    private String number;
    private RewardGuideBean guideBean;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setGuideBean(RewardGuideBean guideBean) {
        this.guideBean = guideBean;
    }

    @Override
    public void show(FragmentManager manager) {
        String content = number == null ? "" : number;
        String button = defaultButton();
        if (guideBean != null && guideBean.getType() > 0) {
            if (!TextUtils.isEmpty(guideBean.getContent())) {
                content += "\n" + guideBean.getContent();
            }
            if (!TextUtils.isEmpty(guideBean.getBtnText())) {
                button = guideBean.getBtnText();
            }
        }
        setArguments(createBundle(title, button, content));
        super.show(manager);
    }

    /** The button's text when the popup names none. */
    protected String defaultButton() {
        return "知道了";
    }
}
