/*
 * Turns a list of already-built arguments into one function object, choosing what to build by the
 * integer kind fixed at construction. Every branch first casts the argument to List<*>, so a
 * non-list input fails with ClassCastException before any size check. Most branches check the list
 * size, log a formatted message through Log2.fail and then throw NullPointerException when it
 * differs, while kinds 0, 1, 2 and 18 pass the list on with no size check. Element casts to
 * Function1 come only after the size check, so a wrong-length list is reported by size rather than
 * by a cast error.
 */
package app.expr.functions

import app.story.ChatRuleFunction
import combinators.ActionCallback
import combinators.PairFunction
import util.Log2

// kind selects which function is built from the given params
class FunctionFactory(@JvmField val kind: Int) : (Any) -> Any {
    /**
     * Maps kind to a builder plus a fixed integer code that is not the kind itself. For example,
     * kind 5 with a two-element list of functions yields PairFunction(first, second, 18), so kinds
     * and codes must be kept apart when editing the table.
     */
    override fun invoke(p: Any): Any {
        return when(kind) {
            0-> {
                // Kind 0 wraps the whole list with no size check, so an empty list reaches
                // ListFunction unchanged.
                p as List<*>
                ListFunction(p)
            }
            1-> {
                p as List<*>
                // Kinds 1 and 2 hand the raw list to ChatRuleFunction with codes 6 and 7, and a
                // list of any length, including zero, is passed on.
                ChatRuleFunction(6,p)
            }
            2-> {
                p as List<*>
                ChatRuleFunction(7,p)
            }
            3-> {
                p as List<*>
                // Arity guard used by kinds 3 to 8. A list of 1 or 3 elements is logged with its
                // size and then aborts with NullPointerException, so nothing is built.
                if (p.size!=2) {
                    Log2.fail( "Function should have exactly 2 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                // Star-projected casts check only that each element is a Function1, not its
                // parameter or return types, and a non-function element throws ClassCastException.
                val function1 = p[0] as Function1<*,*>
                val function2 = p[1] as Function1<*,*>
                // Kinds 3 through 8 map to PairFunction codes 16 through 21, so the code is kind +
                // 13. For example, kind 3 gives 16 and kind 8 gives 21, with the functions kept in
                // list order.
                PairFunction(function1, function2, 16)
            }
            4-> {
                p as List<*>
                if (p.size!=2) {
                    Log2.fail( "Function should have exactly 2 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function1 = p[0] as Function1<*,*>
                val function2 = p[1] as Function1<*,*>
                PairFunction(function1, function2, 17)
            }
            5-> {
                p as List<*>
                if (p.size!=2) {
                    Log2.fail( "Function should have exactly 2 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function1 = p[0] as Function1<*,*>
                val function2 = p[1] as Function1<*,*>
                PairFunction(function1, function2, 18)
            }
            6-> {
                p as List<*>
                if (p.size!=2) {
                    Log2.fail( "Function should have exactly 2 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function1 = p[0] as Function1<*,*>
                val function2 = p[1] as Function1<*,*>
                PairFunction(function1, function2, 19)
            }
            7-> {
                p as List<*>
                if (p.size!=2) {
                    Log2.fail( "Function should have exactly 2 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function1 = p[0] as Function1<*,*>
                val function2 = p[1] as Function1<*,*>
                PairFunction(function1, function2, 20)
            }
            8-> {
                p as List<*>
                if (p.size!=2) {
                    Log2.fail( "Function should have exactly 2 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function1 = p[0] as Function1<*,*>
                val function2 = p[1] as Function1<*,*>
                PairFunction(function1, function2, 21)
            }
            9-> {
                p as List<*>
                if (p.size!=2) {
                    Log2.fail( "Function should have exactly 2 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                // Kinds 9 to 11 require two elements but, unlike kinds 3 to 8, do not cast them.
                // The whole list goes to ChatRuleFunction with codes 8, 9 and 10.
                ChatRuleFunction(8,p)
            }
            10-> {
                p as List<*>
                if (p.size!=2) {
                    Log2.fail( "Function should have exactly 2 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                ChatRuleFunction(9,p)
            }
            11-> {
                p as List<*>
                if (p.size!=2) {
                    Log2.fail( "Function should have exactly 2 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                ChatRuleFunction(10,p)
            }
            12-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                // Single-function kinds 12 to 17 map to ActionCallback codes 11 to 16, so the code
                // is kind - 1. For example, kind 14 with [f] gives ActionCallback(13, f).
                val function = p[0] as Function1<*,*>
                ActionCallback(11, function)
            }
            13-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function = p[0] as Function1<*,*>
                ActionCallback(12, function)
            }
            14-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function = p[0] as Function1<*,*>
                ActionCallback(13, function)
            }
            15-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function = p[0] as Function1<*,*>
                ActionCallback(14, function)
            }
            16-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function = p[0] as Function1<*,*>
                ActionCallback(15, function)
            }
            17-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function = p[0] as Function1<*,*>
                ActionCallback(16, function)
            }
            18-> {
                p as List<*>
                // Kind 18, like kinds 0 to 2, skips the size check and passes the list to
                // ChatRuleFunction with code 11.
                ChatRuleFunction(11,p)
            }
            19-> {
                p as List<*>
                if (p.size!=3) {
                    Log2.fail( "Function should have exactly 3 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                // Kinds 19 and 20 need exactly three functions, kept in list order, and select
                // ThreeArgFunction codes 1 and 2.
                val function1 = p[0] as Function1<*,*>
                val function2 = p[1] as Function1<*,*>
                val function3 = p[2] as Function1<*,*>
                ThreeArgFunction(function1, function2, function3, 1)
            }
            20-> {
                p as List<*>
                if (p.size!=3) {
                    Log2.fail( "Function should have exactly 3 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function1 = p[0] as Function1<*,*>
                val function2 = p[1] as Function1<*,*>
                val function3 = p[2] as Function1<*,*>
                ThreeArgFunction(function1, function2, function3, 2)
            }
            21-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                // Kinds 21 to 25 continue the single-function ActionCallback series with codes 17
                // to 21, so here the code is kind - 4 rather than kind - 1 as in kinds 12 to 17.
                val function = p[0] as Function1<*,*>
                ActionCallback(17, function)
            }
            22-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function = p[0] as Function1<*,*>
                ActionCallback(18, function)
            }
            23-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function = p[0] as Function1<*,*>
                ActionCallback(19, function)
            }
            24-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function = p[0] as Function1<*,*>
                ActionCallback(20, function)
            }
            25-> {
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function = p[0] as Function1<*,*>
                ActionCallback(21, function)
            }
            else -> {
                // Every other kind, negative or above 25, falls through to ActionCallback code 22
                // with one function. An unknown kind is therefore never rejected, only built as
                // this case.
                p as List<*>
                if (p.size!=1) {
                    Log2.fail( "Function should have exactly 1 params, but %d were given.", p.size)

                    throw NullPointerException()
                }
                val function = p[0] as Function1<*,*>
                ActionCallback(22, function)
            }
        }
    }
}
