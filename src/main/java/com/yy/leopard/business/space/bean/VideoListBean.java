/*
 * One page of the video centre together with the paging state that comes with it. action tells how
 * to treat the page, and list holds its videos. scrollId, pageNum and expireTime are the values to
 * carry into the next request. Each video wraps its file in a MultiMediaBean.
 */
package com.yy.leopard.business.space.bean;

import com.yy.leopard.http.model.BaseResponse;

import java.util.List;

/**
 * A page of the video centre. action 0 shows the page; 1 asks for a refresh, 2 for a refresh
 * after forgetting the videos already seen. scrollId and pageNum fetch the next page; ids seen
 * within expireTime hours are not sent again.
 */
public class VideoListBean extends BaseResponse {
    /**
     * 0 shows the page, 1 refreshes, 2 refreshes after forgetting the ids already seen; other
     * values have no meaning given here.
     */
    private int action;
    private List<VideoBean> list;
    private String scrollId;
    /**
     * Measured in hours; for example, 24 keeps a seen id out of the results for a day.
     */
    private int expireTime;
    private int pageNum;

    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
    public List<VideoBean> getList() { return list; }
    public void setList(List<VideoBean> list) { this.list = list; }
    public String getScrollId() { return scrollId; }
    public void setScrollId(String scrollId) { this.scrollId = scrollId; }
    public int getExpireTime() { return expireTime; }
    public void setExpireTime(int expireTime) { this.expireTime = expireTime; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }

    public static class VideoBean {
        private String id;
        private long userId;
        private String nickName;
        private int age;
        private String userIcon;
        private String content;
        /**
         * The video file: fileUrl is the video and firstImagePath its first frame, as for a
         * MultiMediaBean of type 3.
         */
        private MultiMediaBean video;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public long getUserId() { return userId; }
        public void setUserId(long userId) { this.userId = userId; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public String getUserIcon() { return userIcon; }
        public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public MultiMediaBean getVideo() { return video; }
        public void setVideo(MultiMediaBean video) { this.video = video; }
    }
}
