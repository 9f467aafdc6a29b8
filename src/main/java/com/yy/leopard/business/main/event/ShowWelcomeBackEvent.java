package com.yy.leopard.business.main.event;

import com.yy.leopard.business.main.response.ArrivalResponse;

/**
 * Posted once per user when the arrival answer carries a welcome-back offer; the main screen shows
 * it in a WelcomeDialog.
 */
public class ShowWelcomeBackEvent {
    private ArrivalResponse.WelcomeVipBean welcomeVip;

    public ShowWelcomeBackEvent(ArrivalResponse.WelcomeVipBean welcomeVip) {
        this.welcomeVip = welcomeVip;
    }

    public ArrivalResponse.WelcomeVipBean getWelcomeVip() {
        return welcomeVip;
    }
}
