package com.yy.leopard.business.msg.chat.bean;

/**
 * Ext of a match game answer: mGAnsExt.mGAnsIsShow 0 once the answer was shown.
 */
public class MatchGoAnswerExt {
    private MGAnswerExtBean mGAnsExt;

    public MGAnswerExtBean getMGAnsExt() {
        return mGAnsExt;
    }

    public void setMGAnsExt(MGAnswerExtBean mGAnsExt) {
        this.mGAnsExt = mGAnsExt;
    }

    public static class MGAnswerExtBean {
        private int mGAnsIsShow;

        public int getMGAnsIsShow() {
            return mGAnsIsShow;
        }

        public void setMGAnsIsShow(int mGAnsIsShow) {
            this.mGAnsIsShow = mGAnsIsShow;
        }
    }
}
