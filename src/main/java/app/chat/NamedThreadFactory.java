/*
 * Creates threads for two pools, chosen by type. Type 0 gives daemon threads named
 * "SampleHomeCache". Any other value gives threads named "sample-channel-posts". Both get priority
 * 4, one below Thread.NORM_PRIORITY.
 */
package app.chat;

import java.util.concurrent.ThreadFactory;

import kotlin.ranges.RangesKt;

public final class NamedThreadFactory implements ThreadFactory {
    public NamedThreadFactory(int type) {
        this.type = type;
    }

    public final int type;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (type) {
            case 0:
                Thread thread = new Thread(runnable, "SampleHomeCache");
                thread.setDaemon(true);
                // coerceAtLeast(4, 1) evaluates to 4.
                thread.setPriority(RangesKt.coerceAtLeast(4, 1));
                return thread;

            default:
                // setDaemon is not called, so these threads inherit daemon status from the thread
                // that creates them.
                Thread thread2 = new Thread(runnable, "sample-channel-posts");
                thread2.setPriority(4);
                return thread2;
        }

    }
}
