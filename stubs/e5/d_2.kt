// Stand-in: ui-text's internal AndroidParagraphIntrinsics under the minified name e5.d_2: it is paragraph.ParagraphMeasurer
// (the readable stand-in); e = its font family resolver, y = the typefaces resolved so far that may still change.
package e5

import typefaces.TypefaceTracker

typealias d_2 = paragraph.ParagraphMeasurer

val d_2.e: Any get() = fontResolver.resolver

var d_2.y: TypefaceTracker?
    get() = resolvedTypefaces
    set(value) { resolvedTypefaces = value }
