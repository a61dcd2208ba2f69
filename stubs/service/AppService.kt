// Stand-in: firebase-appcheck's DefaultFirebaseAppCheck (not served) under the readable name service.AppService, as
// app.story.DispatchingCallback's component factory builds it: the app, its UI, lite and background executors, its
// scheduler and the heartbeat provider, held for the calls an App Check token would make (none here).
package service

import com.google.firebase.FirebaseApp
import com.google.firebase.inject.Provider
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

class AppService(
    @JvmField val app: FirebaseApp,
    @JvmField val uiExecutor: Executor,
    @JvmField val liteExecutor: Executor,
    @JvmField val backgroundExecutor: Executor,
    @JvmField val scheduler: ScheduledExecutorService,
    @JvmField val heartbeats: Provider<*>,
)
