/*
 * Builds an AspectRatioNode from width and height in e() and copies the same pair into an existing
 * node in h(). Equality and hashCode depend only on width and height, so two elements with equal
 * sizes compare as equal.
 */
package app.imageloader

import l4.d1_2

class AnimationSizeElement(
    @JvmField val width: Int,
    @JvmField val height: Int
) : d1_2<AspectRatioNode>() {

    override fun e(): AspectRatioNode {
        val node = AspectRatioNode()
        node.aspectWidth = width
        node.aspectHeight = height
        return node
    }

    override fun h(node: AspectRatioNode) {
        node.aspectWidth = width
        node.aspectHeight = height
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? AnimationSizeElement ?: return false
        return width == otherModifierElement.width &&
            height == otherModifierElement.height
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "LottieAnimationSizeElement(width=$width, height=$height)"
    }
}
