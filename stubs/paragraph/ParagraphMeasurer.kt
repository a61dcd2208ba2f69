// Stand-in: ui-text's internal AndroidParagraphIntrinsics under the readable name paragraph.ParagraphMeasurer, with
// the members app.firestore.LambdaDispatcher kind 1 (its typeface resolve) reads: the font resolver and the linked
// list of typefaces resolved so far that may still change.
package paragraph

import fonts.FontResolverImpl
import typefaces.TypefaceTracker

class ParagraphMeasurer(val fontResolver: FontResolverImpl) {
    var resolvedTypefaces: TypefaceTracker? = null
}
