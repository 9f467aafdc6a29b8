/*
 * Turns font tags into size and colour spans. HtmlParser calls handleTag for each tag. An opening
 * font tag pushes the current text length and its attributes onto a stack, and the matching
 * closing tag pops that entry and spans the text written in between. This way nested font tags
 * pair with the right start.
 */
package com.yy.leopard.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;

/**
 * Handles &lt;font size="20" color="#F7736E"&gt; in server texts: size in dp and/or colour for the
 * enclosed text. Other tags are left to Html.
 */
public class CustomerTagHandler implements HtmlParser.TagHandler {
    private static final String TAG_FONT = "font";

    private static class FontState {
        final int start;
        final String size;
        final String color;

        FontState(int start, String size, String color) {
            this.start = start;
            this.size = size;
            this.color = color;
        }
    }

    /**
     * Stack of font tags still open, innermost last.
     */
    private final ArrayDeque<FontState> mOpenFonts = new ArrayDeque<>();

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (!TAG_FONT.equalsIgnoreCase(tag)) {
            return false;
        }
        if (opening) {
            mOpenFonts.addLast(new FontState(output.length(), attributes.getValue("size"), attributes.getValue("color")));
            return true;
        }
        FontState state = mOpenFonts.removeLast();
        int end = output.length();
        // An empty element, where start equals end, gets no span, since a zero-length exclusive
        // span would mark no text.
        if (end > state.start) {
            if (!TextUtils.isEmpty(state.size)) {
                // The true flag makes the size dp, e.g. size="20" is 20dp. The value must parse as
                // a whole number after trimming.
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(state.size.trim()), true),
                        state.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(state.color)) {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(state.color.trim())),
                        state.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return true;
    }
}
