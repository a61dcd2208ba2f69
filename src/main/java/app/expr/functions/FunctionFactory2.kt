/*
 * Turns a list of parameters into a callable expression object, with the branch picked by the
 * integer `kind` fixed at construction. Every branch except kinds 0 and 17 first checks the
 * parameter count through Log2.fail. It then wraps the parameters in PairFunction (two
 * one-argument functions plus a numeric tag), ActionCallback (a tag plus one function),
 * ChatRuleFunction (the whole list) or ThreeArgFunction. The only state is `kind`, so one instance
 * can be invoked repeatedly, and each successful call constructs a fresh wrapper.
 */
package app.expr.functions

import app.story.ChatRuleFunction
import operators.ActionCallback
import operators.PairFunction
import util.Log2

// Builds an expression function from its parameter list; `kind` selects which one.
class FunctionFactory2(val kind: Int) : (List<*>) -> Any {
	/**
	 * Holds the shared instance for the kind that has no implementation.
	 */
	companion object {
		/**
		 * Uses kind 0, so every invoke on this instance throws NotImplementedError before the
		 * parameters are even looked at.
		 */
		val UNIMPLEMENTED = FunctionFactory2(0)
	}

	/**
	 * The tag passed to each wrapper is not the kind itself. Each wrapper type numbers its own
	 * tags upward in kind order, so a new kind needs the next free tag of its wrapper, not its own
	 * number.
	 */
	override fun invoke(params: List<*>): Any {
		// PairFunction tags 1 to 15 come from kinds 1, 3, 5, 7, 8, 10, 13, 14, 15 and 18 to 23,
		// and ActionCallback tags 1 to 10 come from kinds 2, 4, 6, 9, 16 and 24 to 28. For
		// example, kind 5 builds PairFunction(p0, p1, 3) and kind 9 builds ActionCallback(4, p0).
		when (kind) {
			// Throws for any parameter list, including an empty one, so no count check is needed
			// here.
			0 -> throw NotImplementedError()
			1 -> {
				// Two-function kinds require exactly two parameters; the mismatch is reported
				// through Log2.fail with the actual count.
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				// Generic arguments are erased, so this cast only verifies that each element is
				// some Function1. A non-function element fails here with ClassCastException, while
				// a function expecting other argument types passes and fails only when it is later
				// called.
				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					1,
				)
			}
			2 -> {
				// One-function kinds require exactly one parameter and pass it after the tag, the
				// reverse of PairFunction's argument order.
				if (params.size != 1) {
					Log2.fail("Function should have exactly 1 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ActionCallback(
					1,
					params[0] as Function1<Any?, Any?>,
				)
			}
			3 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					2,
				)
			}
			4 -> {
				if (params.size != 1) {
					Log2.fail("Function should have exactly 1 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ActionCallback(
					2,
					params[0] as Function1<Any?, Any?>,
				)
			}
			5 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					3,
				)
			}
			6 -> {
				if (params.size != 1) {
					Log2.fail("Function should have exactly 1 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ActionCallback(
					3,
					params[0] as Function1<Any?, Any?>,
				)
			}
			7 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					4,
				)
			}
			// Kinds 7 and 8 are adjacent yet both build PairFunction, with tags 4 and 5.
			8 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					5,
				)
			}
			9 -> {
				if (params.size != 1) {
					Log2.fail("Function should have exactly 1 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ActionCallback(
					4,
					params[0] as Function1<Any?, Any?>,
				)
			}
			10 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					6,
				)
			}
			11 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				// Kinds 11 and 12 pass the list uncast, so elements need not be functions at this
				// point; only the count of two is checked, and the tags are 3 and 4.
				return ChatRuleFunction(
					3,
					params,
				)
			}
			12 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				return ChatRuleFunction(
					4,
					params,
				)
			}
			13 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					7,
				)
			}
			14 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					8,
				)
			}
			15 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					9,
				)
			}
			16 -> {
				if (params.size != 1) {
					Log2.fail("Function should have exactly 1 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ActionCallback(
					5,
					params[0] as Function1<Any?, Any?>,
				)
			}
			// Kind 17 skips the count check entirely and uses the one-argument ChatRuleFunction
			// constructor, so a list of any size, empty included, reaches it unchanged.
			17 -> {
				val expr: Expr = DefaultExpr
				return ChatRuleFunction(
					params,
				)
			}
			18 -> {
				// From kind 18 through 23 every branch builds PairFunction, with tags running 10
				// to 15.
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					10,
				)
			}
			19 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					11,
				)
			}
			20 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					12,
				)
			}
			21 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					13,
				)
			}
			22 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					14,
				)
			}
			23 -> {
				if (params.size != 2) {
					Log2.fail("Function should have exactly 2 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return PairFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					15,
				)
			}
			// Kinds 24 to 28 are a contiguous run of ActionCallback branches, with tags 6 to 10.
			24 -> {
				if (params.size != 1) {
					Log2.fail("Function should have exactly 1 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ActionCallback(
					6,
					params[0] as Function1<Any?, Any?>,
				)
			}
			25 -> {
				if (params.size != 1) {
					Log2.fail("Function should have exactly 1 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ActionCallback(
					7,
					params[0] as Function1<Any?, Any?>,
				)
			}
			26 -> {
				if (params.size != 1) {
					Log2.fail("Function should have exactly 1 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ActionCallback(
					8,
					params[0] as Function1<Any?, Any?>,
				)
			}
			27 -> {
				if (params.size != 1) {
					Log2.fail("Function should have exactly 1 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ActionCallback(
					9,
					params[0] as Function1<Any?, Any?>,
				)
			}
			28 -> {
				if (params.size != 1) {
					Log2.fail("Function should have exactly 1 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ActionCallback(
					10,
					params[0] as Function1<Any?, Any?>,
				)
			}
			else -> {
				// Catches every kind outside 0 to 28, negative values included, and is the only
				// branch requiring three parameters. For example, kind 29 or kind -1 both build
				// ThreeArgFunction(p0, p1, p2, 0).
				if (params.size != 3) {
					Log2.fail("Function should have exactly 3 params, but %d were given.", params.size)
				}

				@Suppress("UNCHECKED_CAST")
				return ThreeArgFunction(
					params[0] as Function1<Any?, Any?>,
					params[1] as Function1<Any?, Any?>,
					params[2] as Function1<Any?, Any?>,
					0,
				)
			}
		}
	}
}
