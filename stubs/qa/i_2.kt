// Stand-in: Coil 2's coil.request.ImageRequest under the minified name qa.i_2. Java callers hold it as a field
// type, so it is a small class around the real, built request ([request]); Coil's AsyncImage stand-in (ga.q_2)
// and the image-loader stand-ins (fa) hand [request] on to Coil.
package qa

import coil.request.CachePolicy
import coil.request.ImageRequest

open class i_2(@JvmField val request: ImageRequest) {
    /** The request's data (a Uri, url, file, resource id...). */
    val data: Any get() = request.data

    /** The request's data under its minified name. */
    val b: Any get() = request.data

    /** The request's context. */
    val a: android.content.Context get() = request.context

    /** memoryCacheKey (null: the key is computed from the data). */
    val d: oa.a_2? get() = request.memoryCacheKey?.let { oa.a_2(it) }

    /** transformations. */
    val j: List<coil.transform.Transformation> get() = request.transformations

    /** allowHardware. */
    val o: Boolean get() = request.allowHardware

    /** parameters. */
    val B: coil.request.Parameters get() = request.parameters

    /** memoryCachePolicy, read by code that writes results to the memory cache. */
    val r: CachePolicy get() = request.memoryCachePolicy

    override fun equals(other: Any?): Boolean = other is i_2 && other.request == request
    override fun hashCode(): Int = request.hashCode()
    override fun toString(): String = request.toString()

    companion object {
        /** A model as Coil takes it: the real request for a wrapped one, anything else as it is. */
        @JvmStatic fun unwrap(model: Any?): Any? = if (model is i_2) model.request else model
    }
}
