/*
 * Runs one of several small callbacks, chosen by the id given at construction. Some call a on an
 * m9.l0_2 builder with a route string and a nested callback, some only set the builder's b, and
 * some set a on an m9.s0_2. Each nested callback is created at call time with a fixed id, such as
 * 0 handing over 8 and 19 handing over 21. Each branch casts its argument first, so a wrong type
 * throws ClassCastException. Only id 9 returns something other than Unit.
 */
package app.navigation2

import lambdas.IndexedLambda
import m9.a
import m9.b

// Navigate options, pop-up options and plain callbacks, selected by id.
class NavOptionsLambda(val `$id`: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? = when (`$id`) {
      0 -> {
        val builder = p1 as m9.l0_2
        // The nested id-8 callback sets a to true on whatever m9.s0_2 it is given.
        builder.a("full_name", NavOptionsLambda(8) as (m9.s0_2) -> Unit)
        Unit
      }

      1 -> {
        val builder = p1 as m9.l0_2
        builder.a("username_setup", NavOptionsLambda(10) as (m9.s0_2) -> Unit)
        // Unlike id 0, id 1 also sets b to true after calling a.
        builder.b = true
        Unit
      }

      2 -> {
        val builder = p1 as m9.l0_2
        builder.a("login", NavOptionsLambda(7) as (m9.s0_2) -> Unit)
        Unit
      }

      3 -> {
        val builder = p1 as m9.l0_2
        builder.a("login", NavOptionsLambda(6) as (m9.s0_2) -> Unit)
        builder.b = true
        Unit
      }

      4 -> {
        (p1 as m9.l0_2).b = true
        Unit
      }

      5 -> {
        (p1 as m9.l0_2).b = true
        Unit
      }

      6 -> {
        (p1 as m9.s0_2).a = true
        Unit
      }

      7 -> {
        (p1 as m9.s0_2).a = true
        Unit
      }

      8 -> {
        (p1 as m9.s0_2).a = true
        Unit
      }

      // This returns the argument unchanged as an Int, and a null or non-Int argument throws.
      9 -> p1 as Int

      10 -> {
        (p1 as m9.s0_2).a = true
        Unit
      }

      11 -> {
        (p1 as m9.l0_2).b = true
        Unit
      }

      12 -> {
        (p1 as m9.l0_2).b = true
        Unit
      }

      13 -> {
        (p1 as m9.l0_2).b = true
        Unit
      }

      14 -> {
        val builder = p1 as m9.l0_2
        // Id 14 is the only branch that hands over an IndexedLambda, built with id 19.
        builder.a("home", IndexedLambda(19) as (m9.s0_2) -> Unit)
        builder.b = true
        Unit
      }

      15 -> {
        (p1 as m9.l0_2).b = true
        Unit
      }

      16 -> {
        (p1 as m9.l0_2).b = true
        Unit
      }

      17 -> {
        (p1 as m9.s0_2).a = true
        Unit
      }

      18 -> {
        // The cast only checks the type. The value is dropped and Unit is returned.
        p1 as Long
        Unit
      }

      19 -> {
        val builder = p1 as m9.l0_2
        // Ids 19, 22, 25 and 27 each pair "home" with a nested callback that sets a to false, the
        // opposite of ids 6, 7, 8, 10 and 17.
        builder.a("home", NavOptionsLambda(21) as (m9.s0_2) -> Unit)
        builder.b = true
        Unit
      }

      20 -> {
        (p1 as m9.l0_2).b = true
        Unit
      }

      21 -> {
        (p1 as m9.s0_2).a = false
        Unit
      }

      22 -> {
        val builder = p1 as m9.l0_2
        builder.a("home", NavOptionsLambda(24) as (m9.s0_2) -> Unit)
        builder.b = true
        Unit
      }

      23 -> {
        (p1 as m9.l0_2).b = true
        Unit
      }

      24 -> {
        (p1 as m9.s0_2).a = false
        Unit
      }

      25 -> {
        val builder = p1 as m9.l0_2
        builder.b = true
        builder.a("home", NavOptionsLambda(26) as (m9.s0_2) -> Unit)
        Unit
      }

      26 -> {
        (p1 as m9.s0_2).a = false
        Unit
      }

      27 -> {
        val builder = p1 as m9.l0_2
        builder.b = true
        builder.a("home", NavOptionsLambda(28) as (m9.s0_2) -> Unit)
        Unit
      }

      28 -> {
        (p1 as m9.s0_2).a = false
        Unit
      }
      else -> {
        // Any unlisted id, including a negative one, lands here. The cast to nullable j4.i1_2
        // accepts null and throws only for a non-null value of another type.
        p1 as j4.i1_2?
        Unit
      }
  }
}
