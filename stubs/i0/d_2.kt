// Stand-in: transport-runtime's SafeLoggingExecutor (package-private) under the minified name i0.d_2: the served one
// around [executor] (a task that throws is logged, not passed on).
package i0

import java.util.concurrent.Executor

class d_2(executor: Executor) : Executor by com.google.android.datatransport.runtime.SafeLoggingExecutors.of(executor)
