package com.yy.leopard.db.utils;

import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ThreadRequest;
import com.yy.leopard.bizutils.ThreadsUtil;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.db.dao.NoticeBeanDao;
import com.yy.leopard.entities.NoticeBean;

import java.util.List;

/**
 * Square notices: one row per notice id (20001 likes, 20002 replies, 20003 follows) with its
 * category ("1" interaction, "2" follow) and unread count. Counts are read on the caller's
 * thread; lists come back through ThreadsUtil.
 */
public class NoticeBeanDaoUtil {
    public static final String TYPE_INTERACTION = "1";
    public static final String TYPE_ATTEND = "2";

    private static NoticeBeanDao dao() {
        return AppDatabase.getmInstance().noticeBeanDao();
    }

    /**
     * Counts one more unread notice of this id and category, now.
     */
    public static synchronized void addNotice(String id, String type) {
        NoticeBean bean = dao().getById(id);
        if (bean == null) {
            bean = new NoticeBean();
            bean.setId(id);
        }
        bean.setType(type);
        bean.setUnReadCount(bean.getUnReadCount() + 1);
        bean.setUpdateTime(System.currentTimeMillis());
        dao().insert(bean);
    }

    public static int getUnReadCountByType(int type) {
        return dao().getUnReadCount(String.valueOf(type));
    }

    public static int getUnreadCount(int type) {
        return getUnReadCountByType(type);
    }

    /**
     * The notices of a category, oldest first (the last one is the newest).
     */
    public static void queryByType(final String type, ResultCallBack<List<NoticeBean>> back) {
        ThreadsUtil.execute(new ThreadRequest<List<NoticeBean>>() {
            @Override
            public List<NoticeBean> run() {
                return dao().getByType(type);
            }
        }, back);
    }

    public static void queryNoticeList(String type, ResultCallBack<List<NoticeBean>> back) {
        queryByType(type, back);
    }

    public static int getUnReadAttendNoticeCount() {
        return dao().getUnReadCount(TYPE_ATTEND);
    }

    public static void setAttendNoticeRead() {
        dao().clearUnReadCount(TYPE_ATTEND);
    }

    /**
     * Marks the notices of a category read.
     */
    public static void setNoticeRead(String type) {
        dao().clearUnReadCount(type);
    }
}
