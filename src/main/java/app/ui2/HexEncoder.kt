/*
 * Routes one argument into the shared environment according to priority. Case 0 stores coordinates
 * into the object from environment.d() when that is non-null, and case 1 writes a boolean into
 * environment.q. Case 2 handles a new b5.c0_2 row, and the remaining cases pass the action's a
 * field to environment.r.b.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui2

import b5.a
import d2.a
import d2.b
import d2.c
import d2.d
import d2.e
import d2.f
import d2.j
import d2.k
import d2.q
import d2.r
import d2.s
import d2.t
import d2.u
import w4.b

/**
 * Several one-argument callbacks on a text field state grouped in one class;
 * [priority] selects the callback.
 */
class HexEncoder(
    val environment: d2.i1_2,
    val priority: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (priority) {
            0 -> {
                val coordinates = value as j4.z_2
                val layoutState = environment.d()
                if (layoutState != null) {
                    layoutState.c = coordinates
                }
                return Unit
            }
            1 -> {
                val flag = value as Boolean
                environment.q.value = flag
                return Unit
            }
            2 -> {
                val env = environment
                val toggle = env.t
                val row = value as b5.c0_2
                val candidate = row.a.b
                val current = env.j
                // When row.a.b differs from j's b, or j is null and the candidate is not, k is
                // reset to None and exactly one flag is cleared: t if it was true, otherwise s.
                if (candidate != current?.b) {
                    env.k.value = d2.w0_2.None
                    if (toggle.value as Boolean) {
                        toggle.value = false
                    } else {
                        env.s.value = false
                    }
                }
                // The same value goes to f, then e, before the row reaches u.
                val collapsed = w4.o0_2.b
                env.f(collapsed)
                env.e(collapsed)
                env.u.invoke(row)
                val scope = env.b
                val owner = scope.a
                if (owner != null) {
                    owner.c(scope, null)
                }
                return Unit
            }
            3 -> {
                val action = value as b5.n_2
                environment.r.b(action.a)
                return Unit
            }
            else -> {
                val action = value as b5.n_2
                return environment.r.b(action.a)
            }
        }
    }
}
