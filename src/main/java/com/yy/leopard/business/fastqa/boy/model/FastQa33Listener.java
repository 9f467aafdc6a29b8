package com.yy.leopard.business.fastqa.boy.model;

import com.yy.leopard.business.fastqa.boy.bean.Drama1v1Label;

/**
 * Events of a step holder of the 1v1 Q&A: the step is over, a label was picked, the girl left, a
 * message was sent.
 */
public interface FastQa33Listener {
    void roundOver();

    void chooseLabel(Drama1v1Label data, int position);

    void leave();

    void onSend();
}
