// Stand-in: foundation's lazy grid state file (LazyGridState.kt, whose empty layout info's line lambda is
// app.chat.ValueConverterRegistry kind 18) under the minified name w1.a0_2: only its marker a is read.
package w1

object a0_2 {
    @JvmField val a: Int = 0
}
