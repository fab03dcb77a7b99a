/*
 * Toast that stays up longer than the platform's short length by re-showing itself once a second
 * until the requested number of seconds has passed.
 */
package com.mivorio.learn.arabic.free;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

public class CustomToaster extends Toast {

    boolean mShowing = false;
    int mDuration = 2;

    public CustomToaster(Context context) {
        super(context);
    }

    @Override
    public void setDuration(final int duration) {
        super.setDuration(Toast.LENGTH_SHORT);
        // Duration is taken as seconds with a floor of 2, since the short toast already covers
        // about that much.
        mDuration = duration < 2 ? 2 : duration;
    }

    @Override
    public void show() {
        super.show();
        if (!mShowing) {
            mShowing = true;
            final Toast toaster = this;
            // The timer covers only the time beyond those first 2 seconds, e.g. duration 5 runs
            // 3000 ms; mShowing keeps repeated show calls from starting extra timers.
            new CountDownTimer((mDuration - 2) * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    toaster.show();
                }

                public void onFinish() {
                    toaster.show();
                    mShowing = false;
                }

            }.start();
        }
    }
}
