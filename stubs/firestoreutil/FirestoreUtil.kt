// Stand-in: firestore internals (not served) under the names app.dispatch5.TypedDelegate calls in package
// firestoreutil: DispatchersMain.direct (Executors.DIRECT_EXECUTOR), FieldValueFactory.collectUpdateArguments (Util's:
// the field, its value, then the other field/value pairs), UserDataReader (the parser of user data: set, merge and
// update forms), DispatchProvider.enqueueAfterDelay (AsyncQueue) with TaskPriority (its TimerId).
package firestoreutil

import app.dispatch4.TransformResult
import java.util.concurrent.Executor

object DispatchersMain {
    @JvmField val direct: Executor = Executor { it.run() }
}

object FieldValueFactory {
    @JvmStatic fun collectUpdateArguments(value: Any?, field: Any?, moreFieldsAndValues: Array<out Any?>): List<Any?> {
        if (moreFieldsAndValues.size % 2 == 1) {
            throw IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values")
        }
        return listOf(field, value) + moreFieldsAndValues.toList()
    }
}

abstract class UserDataReader {
    abstract fun parseSetData(data: Any?): TransformResult
    abstract fun parseMergeData(data: Any?): TransformResult
    abstract fun parseUpdateData(fieldsAndValues: List<Any?>): TransformResult
}

enum class TaskPriority { INDEX_BACKFILL }

abstract class DispatchProvider {
    abstract fun enqueueAfterDelay(priority: TaskPriority, delayMs: Long, task: Runnable): Any?
}
