package app.navigation2

/**
 * The read block lowered code hands snapshotFlow (x2.j_2.C), by kind: 5 reads a lazy grid's state for SuspendActionLambda
 * kind 6. No caller in the build runs it and no file shows what it reads, so its kinds throw.
 */
class StateReader(private val source: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException("StateReader kind $kind of ${source?.javaClass?.name}")
}
