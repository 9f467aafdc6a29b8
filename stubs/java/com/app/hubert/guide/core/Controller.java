/*
 * Stand-in for com.app.hubert.guide.core.Controller of NewbieGuide (not served by any registry):
 * puts the guide's pages one after another as an overlay over the activity's content, and takes
 * it away again.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private GuideLayout current;
    private int pageIndex;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (current != null || builder.guidePages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && builder.label != null && prefs.getBoolean(builder.label, false)) {
            return;
        }
        if (builder.label != null) {
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        pageIndex = 0;
        showPage(builder.guidePages.get(0));
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    public boolean isShowing() {
        return current != null;
    }

    /** Removes the guide whatever page it is on. */
    public void remove() {
        if (current == null) {
            return;
        }
        detachCurrent();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** Called by a page that the user dismissed: the next page follows, after the last the guide ends. */
    void onPageDismissed() {
        if (pageIndex + 1 < builder.guidePages.size()) {
            detachCurrent();
            pageIndex++;
            showPage(builder.guidePages.get(pageIndex));
        } else {
            remove();
        }
    }

    private void showPage(GuidePage page) {
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        current = new GuideLayout(builder.activity, page, this);
        content.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        current.inflateLayout();
    }

    private void detachCurrent() {
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent != null) {
            parent.removeView(current);
        }
        current = null;
    }
}
