package com.veldevio.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * A countdown of millisInFuture ms that ticks every countDownInterval ms (onTick) and ends with onFinish.
 */
public abstract class CountDownHelper extends CountDownTimer {

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
