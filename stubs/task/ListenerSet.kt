// Stand-in: camera-video's EncoderImpl.ByteBufferInput under the readable name task.ListenerSet, with only the
// observer map (observer to its executor) that app.dispatch2.DispatchRunnable kind 6 (removeObserver) reads. The first
// commit's task/ListenerSet.java stays out: it calls a name left out on purpose.
package task

import java.util.concurrent.Executor

class ListenerSet {
    @JvmField val listeners = LinkedHashMap<Any?, Executor>()
}
