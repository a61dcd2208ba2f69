// Stand-in: firebase-firestore's DocumentOverlayCache under the readable name overlays.OverlayCache: the existing
// local.OverlayCache.
package overlays

typealias OverlayCache = local.OverlayCache
