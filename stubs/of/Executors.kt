// Stand-in: firebase-firestore's Executors under the minified name of.o_2 (not served here):
// a = the default callback executor (the main thread).
package of

import java.util.concurrent.Executor

object o_2 {
    @JvmField val a: Executor = app.firestore.DispatchersMain.executor
}
