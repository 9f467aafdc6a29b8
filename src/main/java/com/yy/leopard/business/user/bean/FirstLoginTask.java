/*
 * The four fields are set either through the setters or from a Parcel. writeToParcel writes them,
 * and the protected constructor, called by CREATOR, reads them back.
 */
package com.yy.leopard.business.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The task offered to a user on the first login or registration: the login answers carry it and
 * HomePageTaskDialog shows it.
 */
public class FirstLoginTask implements Parcelable {
    private long taskId;
    private String title;
    private String content;
    private String btnText;

    /**
     * Empty constructor for building the task field by field with the setters.
     */
    public FirstLoginTask() {
    }

    /**
     * Reads in the exact order writeToParcel writes: taskId, then title, content, btnText;
     * swapping two string reads would silently exchange their values.
     */
    protected FirstLoginTask(Parcel in) {
        taskId = in.readLong();
        title = in.readString();
        content = in.readString();
        btnText = in.readString();
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(btnText);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * Parcel.
     */
    public static final Creator<FirstLoginTask> CREATOR = new Creator<FirstLoginTask>() {
        @Override
        public FirstLoginTask createFromParcel(Parcel in) {
            return new FirstLoginTask(in);
        }

        @Override
        public FirstLoginTask[] newArray(int size) {
            return new FirstLoginTask[size];
        }
    };
}
