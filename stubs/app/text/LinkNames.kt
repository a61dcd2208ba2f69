// Stand-in: Compose ui-text's annotated text and link types under the readable names package app.text uses;
// each IS the real type: StyledText = AnnotatedString, TextAnnotation = one of its ranges, LinkTarget =
// LinkAnnotation, UrlLink = LinkAnnotation.Url.
package app.text

typealias StyledText = androidx.compose.ui.text.AnnotatedString
typealias TextAnnotation = androidx.compose.ui.text.AnnotatedString.Range<*>
typealias LinkTarget = androidx.compose.ui.text.LinkAnnotation
typealias UrlLink = androidx.compose.ui.text.LinkAnnotation.Url
typealias AnnotationRange = androidx.compose.ui.text.AnnotatedString.Range<*>
