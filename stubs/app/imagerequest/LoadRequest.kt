// Stand-in: Coil's ImageRequest, its Builder and its DefinedRequestOptions under the readable names package
// app.imagerequest uses (LoadRequest, LoadRequest.Builder, explicitOptions), and Coil's ImageResult,
// SuccessResult and ErrorResult (LoadResult, LoadSuccess, LoadError: the same types). A LoadRequest holds the
// real request; its builder hands each property on to the real ImageRequest.Builder (the resolved values, which
// the real builder keeps private, are set on its fields).
package app.imagerequest

import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.size.SizeResolver
import coil.target.Target

typealias LoadResult = coil.request.ImageResult
typealias LoadSuccess = coil.request.SuccessResult
typealias LoadError = coil.request.ErrorResult

class LoadRequest(@JvmField val request: ImageRequest) {
    /** The options the request set itself (null where it left them to the loader or the target). */
    val explicitOptions: Options
        get() = request.defined.let { Options(it.sizeResolver, it.scale, it.precision) }

    class Options(val sizeSource: SizeResolver?, val scale: Scale?, val precision: Precision?)

    class Builder(@JvmField val builder: ImageRequest.Builder) {
        var target: Target?
            get() = read("target")
            set(value) { builder.target(value) }
        var sizeSource: SizeResolver?
            get() = read("sizeResolver")
            set(value) { if (value != null) builder.size(value) else write("sizeResolver", null) }
        var scale: Scale?
            get() = read("scale")
            set(value) { if (value != null) builder.scale(value) else write("scale", null) }
        var precision: Precision?
            get() = read("precision")
            set(value) { if (value != null) builder.precision(value) else write("precision", null) }
        var resolvedLifecycle: androidx.lifecycle.Lifecycle?
            get() = read("resolvedLifecycle")
            set(value) = write("resolvedLifecycle", value)
        var resolvedSizeSource: SizeResolver?
            get() = read("resolvedSizeResolver")
            set(value) = write("resolvedSizeResolver", value)
        var resolvedScale: Scale?
            get() = read("resolvedScale")
            set(value) = write("resolvedScale", value)

        fun build(): LoadRequest = LoadRequest(builder.build())

        @Suppress("UNCHECKED_CAST")
        private fun <T> read(name: String): T =
            ImageRequest.Builder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(builder) as T

        private fun write(name: String, value: Any?) {
            ImageRequest.Builder::class.java.getDeclaredField(name).apply { isAccessible = true }.set(builder, value)
        }
    }

    companion object {
        /** A builder that starts from every value of [request] (ImageRequest.newBuilder). */
        @JvmStatic fun builderFrom(request: LoadRequest): Builder = Builder(request.request.newBuilder())
    }
}
