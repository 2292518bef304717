/*
 * Runs the countdown on a verification-code button. On each tick it disables the text view and
 * shows the seconds left; on finish it restores the prompt text, clickability and background.
 */
package com.symevel.bcrent.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.symevel.bcrent.R;

public class VerifyCounter extends CountDownTimer {
    /**
     * Null when built with the two-argument constructor, in which case the ticks and the finish
     * change nothing on screen.
     */
    private TextView tv;

    public VerifyCounter(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public VerifyCounter(long millisInFuture, long countDownInterval,
                         TextView codeTextView) {
        super(millisInFuture, countDownInterval);
        tv = codeTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tv != null) {
            tv.setClickable(false);
            // Integer division rounds down, so 59999 ms left shows 59.
            tv.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    @Override
    public void onFinish() {
        if (tv != null) {
            tv.setText(R.string.get_verify_code);
            tv.setClickable(true);
            tv.setBackgroundResource(R.drawable.btn_verify_code_selector);
        }
    }
}
