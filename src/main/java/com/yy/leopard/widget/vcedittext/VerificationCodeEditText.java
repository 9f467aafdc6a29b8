/*
 * An EditText that passes every text change to one registered listener and calls its completion
 * callback when the text length equals a limit. The limit is the max of the first LengthFilter, or
 * 4 when there is none. Until a listener is set, changes are not reported.
 */
package com.yy.leopard.widget.vcedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Input of a verification code of a fixed number of digits (the layout's maxLength, 4 by default):
 * reports each change, and the code once all digits are entered.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {
    /**
     * The single listener; while it is null, both callbacks are skipped.
     */
    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors shown reach this one, so each instance gets exactly one watcher.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onVerCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Completion needs an exact match, not at least: with a limit of 6, the sixth
                // digit fires it, and deleting one digit and typing it again fires it again.
                if (listener != null && s.length() == getFigures()) {
                    listener.onInputCompleted(s);
                }
            }
        });
    }

    /**
     * A maxLength of 6 in the layout gives 6. With no LengthFilter the text is not capped, so a
     * fifth character never matches the fallback 4.
     */
    private int getFigures() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 4;
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        // Replaces any earlier listener; passing null turns both callbacks off.
        this.listener = listener;
    }
}
