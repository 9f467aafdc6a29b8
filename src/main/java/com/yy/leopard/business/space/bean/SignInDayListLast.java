package com.yy.leopard.business.space.bean;

/**
 * The last day of the sign-in week, shown in its own wide cell.
 */
public class SignInDayListLast extends SignInDayList {
    @Override
    public int getItemType() {
        return 1;
    }
}
