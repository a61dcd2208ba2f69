// Stand-in: the minified names f3.b_2 (a release callback, a()) and f3.c_2 (its owner, c: the counter whose bits
// 27..30 hold the current token) that the first commit's app.bringintoview.SwitchingLambda kind 5 reads.
package f3

import java.util.concurrent.atomic.AtomicInteger

fun interface b_2 {
    fun a()
}

class c_2 {
    @JvmField val c = AtomicInteger()
}
