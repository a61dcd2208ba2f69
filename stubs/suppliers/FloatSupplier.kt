// Stand-in: a Float supplier whose value app.state.ActionDispatcher's last kind adds to a list.
package suppliers

fun interface FloatSupplier {
    fun invoke(): Float
}
