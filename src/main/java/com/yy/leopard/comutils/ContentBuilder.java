/*
 * Builds post text into a single SpannableStringBuilder, and build returns that same builder, so
 * anything appended afterwards also changes the returned text.
 */
package com.yy.leopard.comutils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.yy.leopard.R;

/**
 * 动态正文：普通文字原样拼接，@提及 用提及色标出。
 */
public class ContentBuilder {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public ContentBuilder(Context context) {
        this.context = context;
    }

    public ContentBuilder appendText(String text) {
        builder.append(text);
        return this;
    }

    public ContentBuilder appendMention(String mention) {
        // Start is taken before the append so the span covers only the mention, e.g. "hi " then
        // "@Tom" colours positions 3 to 7.
        int start = builder.length();
        builder.append(mention);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from picking up the mention colour.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.square_mention_text)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
