/*
 * Dialog click listener that starts the captured Intent from the captured Context a short time
 * after any dialog button is pressed.
 */
package app.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.task.DispatchTask;

public final class DelayedLaunchListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Intent intent;

    public DelayedLaunchListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The task is posted on the main looper, so it runs on the main thread no sooner than 350
        // ms after onClick returns; the which argument is ignored, so every button behaves the
        // same.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(20, this.context, this.intent), 350L);
    }
}
