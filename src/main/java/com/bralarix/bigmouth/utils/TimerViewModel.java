/*
 * Keeps at most one CountDownTimer, replaced on each start and cancelled on stop or clearing;
 * observers read its ticks from the LiveData.
 */
package com.bralarix.bigmouth.utils;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * A countdown that survives configuration changes. It posts the remaining milliseconds each
 * second and exactly 0 when it runs out; stopping it posts nothing.
 */
public class TimerViewModel extends ViewModel {

    private final MutableLiveData<Long> remainingTime = new MutableLiveData<>();
    private CountDownTimer countDownTimer;

    public LiveData<Long> getRemainingTime() {
        return remainingTime;
    }

    public void startTimer(long millis) {
        // Cancels the previous countdown so two timers never post into one LiveData.
        stopTimer();
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // setValue must run on the main thread, so startTimer is called there.
                remainingTime.setValue(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared first, so stopTimer afterwards finds nothing to cancel.
                countDownTimer = null;
                remainingTime.setValue(0L);
            }
        }.start();
    }

    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onCleared() {
        stopTimer();
    }
}
