package com.yy.leopard.business.fastqa.boy.fragment;

/**
 * The connecting screen of a match started from the match page or the new-user guide.
 */
public class PluralTransLinkFragment extends TransLinkNewFragment {

    @Override
    protected String getTip() {
        return "已为你匹配到心动女生，正在连线…";
    }
}
