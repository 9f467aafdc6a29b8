package com.yy.leopard.business.msg.chat.inter;

import android.support.v4.app.FragmentActivity;

/**
 * Hands a chat row the activity that shows it.
 */
public interface GetActivityListener {
    FragmentActivity getActivity();
}
