// Stand-in: kotlin.Result's box-impl for results.Result (Java cannot name it): Result.success(raw) is Result(raw),
// the box of the inline value as it stands (a success value or a failure made by ResultKt.createFailure). The
// nullable return type keeps it boxed on the JVM; it is never null.
package results

object ResultBoxes {
    @JvmStatic
    @JvmName("box")
    fun box(value: Any?): kotlin.Result<Any?>? = kotlin.Result.success(value)
}
