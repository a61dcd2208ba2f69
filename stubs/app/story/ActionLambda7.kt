// Stand-in: the R8 action pool app/story/ActionLambda7.kt, which is left out (its cases call ~25 names of other parts'
// screens: the story camera's flash, unban, join, saved-message rows, the display-picture controller ...), with its
// generic forms and the case other parts construct now, as the first commit writes it: kind 11, a date picker's save
// ("March 05, 2027", finance's FormContentLambda). DELETE this file when ActionLambda7.kt comes in. Any other kind throws.
package app.story

import app.state2.MutableState
import app.state2.ReadableState

class ActionLambda7 private constructor(
    val caseId: Int, val state: MutableState<*>,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
) : () -> Any {

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, state: MutableState<*>, caseId: Int)
        : this(caseId, state, primary, secondary, tertiary, quaternary)

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, state: MutableState<*>, quaternary: Any?, caseId: Int)
        : this(caseId, state, primary, secondary, tertiary, quaternary)

    constructor(primary: Any?, secondary: Any?, state: MutableState<*>, tertiary: MutableState<*>, quaternary: MutableState<*>, caseId: Int)
        : this(caseId, state, primary, secondary, tertiary, quaternary)

    constructor(primary: Any?, state: MutableState<*>, secondary: Any?, tertiary: Any?, quaternary: Any?, caseId: Int)
        : this(caseId, state, primary, secondary, tertiary, quaternary)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (caseId) {
            11 -> {
                val onDateChange = primary as (String) -> Any?
                val monthNames = secondary as List<*>
                val monthIndex = state as ReadableState<Number>
                val day = tertiary as MutableState<Number>
                val year = quaternary as MutableState<Number>
                // monthIndex must be a valid index into monthNames, or this throws.
                val month = monthNames[monthIndex.value.toInt()]
                // Day 5 becomes "05"; day 17 stays "17". The year is written without padding.
                val paddedDay = day.value.toInt().toString().padStart(2, '0')
                val yearValue = year.value.toInt()
                onDateChange("$month $paddedDay, $yearValue")
            }
            else -> throw UnsupportedOperationException("ActionLambda7 kind $caseId")
        }
        return Unit
    }
}
