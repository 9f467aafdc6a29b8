/*
 * Stand-in for EditTextUtils of the maker's util library (com.yy.util), which no registry serves.
 */
package com.yy.util.util;

import android.text.InputFilter;
import android.text.Spanned;

public class EditTextUtils {

    /** Drops emoji (surrogate pairs and the symbol blocks) from typed text. */
    public static final InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F) {
                    changed = true;
                } else {
                    kept.append(c);
                }
            }
            return changed ? kept : null;
        }
    };
}
