// Stand-in helper: transport-runtime's SafeLoggingExecutor is package-private; i0.d_2 (its minified name) gets the
// served one through here.
package com.google.android.datatransport.runtime;

import java.util.concurrent.Executor;

public final class SafeLoggingExecutors {
    private SafeLoggingExecutors() {
    }

    public static Executor of(Executor executor) {
        return new SafeLoggingExecutor(executor);
    }
}
