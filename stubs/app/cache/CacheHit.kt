// Stand-in: Coil 2's coil.transition.CrossfadeTransition under the readable name app.cache.CacheHit (the image
// painter of app/feed builds its cross-fade painter only for this transition).
package app.cache

typealias CacheHit = coil.transition.CrossfadeTransition
