// Stand-in: okio's Path under the readable name app.io.ActionLambda (Java callers hold it as a type; okio's Path is
// final, so this is a class around the real path): resolve(child) = Path.resolve.
package app.io

import okio.Path

class ActionLambda(@JvmField val path: Path) {
    fun resolve(child: String): ActionLambda = ActionLambda(path.resolve(child))

    override fun equals(other: Any?): Boolean = other is ActionLambda && other.path == path
    override fun hashCode(): Int = path.hashCode()
    override fun toString(): String = path.toString()
}
