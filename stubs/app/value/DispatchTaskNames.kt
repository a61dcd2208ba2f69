// Stand-in: small values of the R8 pool app.task.DispatchTask: a result value, a (first, second) pair of a
// progress report, the precondition check and the shared default that kind 8 reads.
package app.value

class ResultValue(@JvmField val value: Any?)

class RangeValue(@JvmField val first: Long, @JvmField val second: Long)

object Preconditions {
    @JvmStatic fun checkTrue(condition: Boolean) {
        check(condition)
    }
}

object Defaults {
    @JvmField var value: Int = 0
}
