/*
 * Checks two builders of styled text by the span positions in the finished SpannableStringBuilder.
 * SpanUtils applies each style call only to the segment appended just before it. ContentBuilder
 * colours only the mention pieces that a post's text is split into.
 */
package com.yy.leopard.comutils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Styled texts of the login, register and square screens: a style set after an append covers that
 * segment only, and square posts colour their @mentions.
 */
@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

    @Test
    public void styleCoversOnlyTheSegmentBeforeIt() {
        int red = Color.parseColor("#FF708E");
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        // The segments take offsets 0 to 5, 5 to 7, 7 to 8 and 8 to 12, which gives the colour
        // bounds 5 to 7 and the click bounds 8 to 12 asserted below.
        SpannableStringBuilder text = new SpanUtils()
                .append("没有账号？").append("注册").setForegroundColor(red)
                .append("及").append("隐私政策").setClickSpan(click)
                .create();

        assertEquals("没有账号？注册及隐私政策", text.toString());
        ForegroundColorSpan[] colors = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one colour span shows that the colour did not spread over the segments appended
        // after it.
        assertEquals(1, colors.length);
        assertEquals(red, colors[0].getForegroundColor());
        assertEquals(5, text.getSpanStart(colors[0]));
        assertEquals(7, text.getSpanEnd(colors[0]));
        assertEquals(8, text.getSpanStart(click));
        assertEquals(12, text.getSpanEnd(click));
    }

    @Test
    public void mentionsAreColouredInPostText() {
        ContentBuilder builder = new ContentBuilder(RuntimeEnvironment.getApplication());
        // Splitting on the tags gives "hi ", "@bob" and " ok". Only "@bob" starts with @ and goes
        // to appendMention, so the colour must run from 3 to 7.
        for (String piece : "hi <AT>@bob</AT> ok".split("<AT>|</AT>")) {
            if (piece.startsWith("@")) {
                builder.appendMention(piece);
            } else {
                builder.appendText(piece);
            }
        }
        SpannableStringBuilder text = builder.build();

        assertEquals("hi @bob ok", text.toString());
        ForegroundColorSpan[] colors = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colors.length);
        assertEquals(3, text.getSpanStart(colors[0]));
        assertEquals(7, text.getSpanEnd(colors[0]));
    }
}
