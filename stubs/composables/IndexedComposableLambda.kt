// Stand-in: an R8-merged pool of composable lambda bodies under the name composables.IndexedComposableLambda,
// selected by id (a Function2 of the minified composer and $changed, wrapped by f3.s_2). ComposeUiHelpers
// builds ids 8 and 9 (its DefaultHazeStyle and AltHazeStyle); no file in the build draws them and none
// shows what they draw, so running one throws.
package composables

class IndexedComposableLambda(private val id: Int) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) =
        throw UnsupportedOperationException("IndexedComposableLambda($id) is not joined")
}
