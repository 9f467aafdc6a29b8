/*
 * Holds one user entry (profile fields plus an optional video) for a multi-type list, and every
 * instance reports item type COSE. It can travel through a Parcel: the Parcel constructor reads
 * the same fields in the same order that writeToParcel writes them, from age to distance. String
 * getters turn null into an empty string, so callers never get null text.
 */
package com.yy.leopard.business.cose.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmevo.engine.core.adapter.entity.MultiItemEntity;
import com.yy.leopard.business.space.bean.MultiMediaBean;
import com.yy.leopard.http.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CoseBean extends BaseResponse implements Parcelable, MultiItemEntity {
    private int age;
    private String constellation;
    private String content;
    private int sex;
    private int type;
    private String userIcon;
    private String userId;
    private String nickName;
    private int recordNum;
    private int exposure;
    private String onlineTime;
    private int idCard;
    private int vip;
    private MultiMediaBean videoUgcView;
    private String distance;
    /**
     * tagList, isLove and hasOne2OneText are not written to the Parcel, so a copy rebuilt from it
     * has them null or 0.
     */
    private List<String> tagList;
    private int isLove;
    /**
     * Returned by getItemType for every instance; a multi-type adapter uses it to pick the layout.
     */
    public static final int COSE = 1;

    public List<String> getTagList() {
        // A null list yields a fresh empty list that is not stored, so adding to the returned list
        // does not change this bean until setTagList is called.
        if (tagList == null) {
            return new ArrayList<>();
        }
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public int getIsLove() {
        return isLove;
    }

    public void setIsLove(int isLove) {
        this.isLove = isLove;
    }

    @Override
    public int getItemType() {
        return COSE;
    }

    private String hasOne2OneText;

    /**
     * These static accessors return the constant fields themselves.
     */
    public static int getCOSE() {
        return COSE;
    }

    public static Creator<CoseBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one side must
     * go at the same position on the other, or every later value is read into the wrong field.
     */
    protected CoseBean(Parcel in) {
        age = in.readInt();
        constellation = in.readString();
        content = in.readString();
        sex = in.readInt();
        type = in.readInt();
        userIcon = in.readString();
        userId = in.readString();
        nickName = in.readString();
        recordNum = in.readInt();
        exposure = in.readInt();
        onlineTime = in.readString();
        idCard = in.readInt();
        vip = in.readInt();
        // The class loader lets the Parcel build the MultiMediaBean; a null videoUgcView written
        // by writeParcelable comes back as null.
        videoUgcView = in.readParcelable(MultiMediaBean.class.getClassLoader());
        distance = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(age);
        dest.writeString(constellation);
        dest.writeString(content);
        dest.writeInt(sex);
        dest.writeInt(type);
        dest.writeString(userIcon);
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeInt(recordNum);
        dest.writeInt(exposure);
        dest.writeString(onlineTime);
        dest.writeInt(idCard);
        dest.writeInt(vip);
        // flags are passed on unchanged to the nested object's own writeToParcel.
        dest.writeParcelable(videoUgcView, flags);
        dest.writeString(distance);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field to rebuild
     * instances.
     */
    public static final Creator<CoseBean> CREATOR = new Creator<CoseBean>() {
        @Override
        public CoseBean createFromParcel(Parcel in) {
            return new CoseBean(in);
        }

        @Override
        public CoseBean[] newArray(int size) {
            return new CoseBean[size];
        }
    };

    /**
     * Leaves every field at its default, with numbers 0 and videoUgcView and tagList null, yet the
     * getters still return "" and an empty list.
     */
    public CoseBean() {
    }

    public String getHasOne2OneText() {
        return hasOne2OneText == null ? "" : hasOne2OneText;
    }

    public void setHasOne2OneText(String hasOne2OneText) {
        this.hasOne2OneText = hasOne2OneText;
    }

    /**
     * The only getter of a reference field that can return null, so callers must check it.
     */
    public MultiMediaBean getVideoUgcView() {
        return videoUgcView;
    }

    public void setVideoUgcView(MultiMediaBean videoUgc) {
        this.videoUgcView = videoUgc;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getConstellation() {
        return constellation == null ? "" : constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserIcon() {
        return userIcon == null ? "" : userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public int getExposure() {
        return exposure;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public String getOnlineTime() {
        return onlineTime == null ? "" : onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getIdCard() {
        return idCard;
    }

    public void setIdCard(int idCard) {
        this.idCard = idCard;
    }

    /**
     * Like the other int getters, returns 0 when the field was never set or parcelled.
     */
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
