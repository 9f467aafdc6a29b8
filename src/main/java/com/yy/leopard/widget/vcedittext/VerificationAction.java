package com.yy.leopard.widget.vcedittext;

/**
 * What a verification-code input offers: a listener for each change and for the completed code.
 */
public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {
        /**
         * As TextWatcher.onTextChanged.
         */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /**
         * All digits are entered.
         */
        void onInputCompleted(CharSequence s);
    }
}
