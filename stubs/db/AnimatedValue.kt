// Stand-in: Lottie's AnimatableValue interface under the readable name db.AnimatedValue: its keyframes (items) and
// whether it holds one static value.
package db

interface AnimatedValue {
    val isStatic: Boolean
    val items: List<*>
}
