// Stand-in: Lottie's BaseKeyframeAnimation.KeyframesWrapper (package-private in Lottie, so a look-alike) under the
// minified name yb.a_2, as app.codec.DefaultConfigProvider carries its EmptyKeyframeWrapper: isEmpty, b =
// isCachedValueEnabled, c = getCurrentKeyframe, d = isValueChanged, f = getEndProgress, g = getStartDelayProgress.
package yb

interface a_2 {
    fun isEmpty(): Boolean
    fun b(value: Float): Boolean
    fun c(): jb.a_2
    fun d(value: Float): Boolean
    fun f(): Float
    fun g(): Float
}
