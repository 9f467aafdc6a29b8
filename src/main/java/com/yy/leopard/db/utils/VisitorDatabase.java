/*
 * Hands VisitorDao calls to ThreadsUtil.execute. queryVisitors delivers the whole stored visitor
 * list to the callback, and saveVisitor stores one visitor, replacing any row with the same
 * userId.
 */
package com.yy.leopard.db.utils;

import com.yy.leopard.bizutils.ResultCallBack;
import com.yy.leopard.bizutils.ThreadRequest;
import com.yy.leopard.bizutils.ThreadsUtil;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.entities.Visitor;

import java.util.List;

/**
 * The users who visited my space, as pushed visit notices brought them.
 */
public class VisitorDatabase {

    public static void queryVisitors(ResultCallBack<List<Visitor>> back) {
        ThreadsUtil.execute(new ThreadRequest<List<Visitor>>() {
            @Override
            public List<Visitor> run() {
                return AppDatabase.getmInstance().visitorDao().getAll();
            }
        }, back);
    }

    public static void saveVisitor(final Visitor visitor) {
        ThreadsUtil.execute(new ThreadRequest<Long>() {
            @Override
            public Long run() {
                // null is passed as the callback, so the returned row id reaches no caller.
                return AppDatabase.getmInstance().visitorDao().insert(visitor);
            }
        }, null);
    }
}
