// Stand-in: ui-text's annotation types under minified names (only Kotlin names them): w4.b_2 IS
// AnnotatedString.Annotation, w4.t_2 ParagraphStyle, w4.g0 SpanStyle, w4.m0 TextLinkStyles; w4.g_2(annotations,
// text) is AnnotatedString's (annotations, text) constructor (internal to Kotlin), handed on to the public
// AnnotatedString(text, annotations).
package w4

import androidx.compose.ui.text.AnnotatedString

typealias b_2 = AnnotatedString.Annotation
typealias t_2 = androidx.compose.ui.text.ParagraphStyle
typealias g0 = androidx.compose.ui.text.SpanStyle
typealias m0 = androidx.compose.ui.text.TextLinkStyles

@Suppress("UNCHECKED_CAST")
fun g_2(annotations: List<*>?, text: String): AnnotatedString =
    AnnotatedString(text, (annotations ?: emptyList<Any>()) as List<AnnotatedString.Range<out AnnotatedString.Annotation>>)

/** SpanStyle's font reads as AndroidParagraphIntrinsics' span typeface lambda reads them (boxed as package a5 boxes them):
 * f fontFamily, c fontWeight, d fontStyle, e fontSynthesis. */
val g0.f: a5.n_2? get() = fontFamily?.let { a5.n_2(it) }
val g0.c: a5.l? get() = fontWeight?.let { a5.l(it) }
val g0.d: a5.j_2? get() = fontStyle?.let { a5.j_2(it.value) }
val g0.e: a5.SynthesisValue? get() = fontSynthesis?.let { a5.SynthesisValue(fonts.synthesisValue(it)) }
