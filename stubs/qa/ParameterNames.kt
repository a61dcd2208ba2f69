// Stand-in: Coil 2's request parameters under the minified names qa.o_2 (coil.request.Parameters; its entries as a
// map: `a`, in app.internal's EditorStateNames.kt) and qa.n_2 (Parameters.Entry: b = memoryCacheKey).
package qa

typealias o_2 = coil.request.Parameters
typealias n_2 = coil.request.Parameters.Entry
