/*
 * A single lambda class runs one of several semantics actions, picked by the branch index and all
 * using the captured argument string. Branch 1 casts its input to a String and returns whether it
 * equals the argument. Every other branch, including the default, casts its input to a semantics
 * scope and writes the text, either through the helper or directly into a key. An input of the
 * wrong type fails with a ClassCastException at the cast.
 */
package app.feed

import semantics.SemanticsHelper
import semantics.SemanticsKeys
import semantics.SemanticsScope

/**
 * Multi-case lambda carrying a text argument and a switch index.
 * Each branch either applies the text to a semantics scope or compares it with a string.
 */
class MultiActionLambda(private val argument: String, private val branch: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val arg = argument
        return when (branch) {
            0 -> {
                // Branches 0 and 5 do the same thing: they set the text, then set kind 5 on the
                // same scope.
                val scope = p1 as SemanticsScope
                SemanticsHelper.putText(scope, arg)
                SemanticsHelper.putKind(scope, 5)
            }
            1 -> (p1 as String) == arg
            2 -> {
                SemanticsHelper.putText(p1 as SemanticsScope, arg)
            }
            3 -> {
                val scope = p1 as SemanticsScope
                scope.set(SemanticsKeys.primaryText, arg)
            }
            4 -> {
                SemanticsHelper.putText(p1 as SemanticsScope, arg)
            }
            5 -> {
                val scope = p1 as SemanticsScope
                SemanticsHelper.putText(scope, arg)
                SemanticsHelper.putKind(scope, 5)
            }
            6 -> {
                val scope = p1 as SemanticsScope
                scope.set(SemanticsKeys.primaryText, arg)
                // Besides the primary text, branch 6 sets the level key to 0.
                scope.set(SemanticsKeys.level, 0.0f)
            }
            7 -> {
                SemanticsHelper.putText(p1 as SemanticsScope, arg)
            }
            8 -> {
                SemanticsHelper.putText(p1 as SemanticsScope, arg)
            }
            else -> {
                // Any index outside 0..8, including a negative one, lands here and writes the
                // secondary text key instead of the primary one.
                val scope = p1 as SemanticsScope
                scope.set(SemanticsKeys.secondaryText, arg)
            }
        }
    }
}
