package com.symevel.bcrent.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down once a second on the main thread, showing the time left, then shows the timeout
 * text.
 */
public class CountdownTextView extends TextView {

    /**
     * Time left shown as "N秒".
     */
    public static final int MODE_SECOND = 1;
    /**
     * Time left shown as "mm:ss".
     */
    public static final int MODE_MINUTE = 2;
    /**
     * Time left shown as "hh:mm:ss".
     */
    public static final int MODE_HOUR = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String timeoutText;
    private long seconds;
    private int mode;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds <= 0) {
                setText(timeoutText);
                return;
            }
            setText(format(seconds));
            seconds--;
            handler.postDelayed(this, 1000);
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets what start counts: seconds left (zero or less shows timeoutText at once) and one of the
     * MODE_* display forms. A countdown already running is stopped.
     */
    public void init(String timeoutText, long seconds, int mode) {
        handler.removeCallbacks(tick);
        this.timeoutText = timeoutText;
        this.seconds = seconds;
        this.mode = mode;
    }

    /**
     * Shows the first value after delayMillis, then one step each second.
     */
    public void start(long delayMillis) {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delayMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    private String format(long s) {
        if (mode == MODE_SECOND) {
            return s + "秒";
        } else if (mode == MODE_MINUTE) {
            return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
