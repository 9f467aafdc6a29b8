package com.yy.leopard.business.setting.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of the profile updates (/setting/updateInfo and the single-field ones): how complete the profile now is, and the constellation of a changed birthday.
 */
public class UpdateUserInfoResponse extends BaseResponse implements Serializable {
    private int completePercent;
    private String constellation;

    public int getCompletePercent() {
        return completePercent;
    }

    public void setCompletePercent(int completePercent) {
        this.completePercent = completePercent;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }
}
