/*
 * Carries the match type as an int, fixed when the event is built.
 */
package com.yy.leopard.event;

/**
 * 情景匹配成功，相关页面刷新
 */
public class ScenarioMatchSucessEvent {
    private int type;

    public ScenarioMatchSucessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
