@file:JvmName("CallHelpers")
@file:JvmMultifileClass
package app.call

// R8 outlines that Java callers reach under other names in the CallHelpers facade; each is the same
// instruction run as the CallHelpers member it hands on to (the callers' arguments and what they do
// with the result show which).

/** A spacer of [size] dp, then the end of the group the caller opened (as placeSpacerAndEnd). */
fun setFlag(modifier: l3.o_2, size: Int, composer: x2.s_2, flag: Boolean) =
    placeSpacerAndEnd(modifier, size.toFloat(), composer, flag)

/** A spacer of [size] dp, then the text size [value] sp for the text after it (as resolveDuration). */
fun spacerThenFontSize(modifier: l3.o_2, size: Int, composer: x2.s_2, value: Int): Long =
    resolveDuration(modifier, size.toFloat(), composer, value)

/** The same outline as [spacerThenFontSize], under the name app/ui/ContentLambda calls (with Modifier.Companion as its ModifierCompanion). */
fun textSize(modifier: l3.r_2, size: Int, composer: x2.s_2, value: Int): Long =
    resolveDuration(modifier, size.toFloat(), composer, value)
