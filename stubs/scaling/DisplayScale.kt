// Stand-in: Lottie's display-density helper (com.airbnb.lottie.utils.Utils.dpScale) under the readable name
// scaling.DisplayScale.
package scaling

object DisplayScale {
    @JvmStatic fun dpScale(): Float = com.airbnb.lottie.utils.Utils.dpScale()
}
