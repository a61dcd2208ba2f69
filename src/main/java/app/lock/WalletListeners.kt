package app.lock

/**
 * The handle a wallet screen's effect returns (app.story.DisposableEffectLambda case 15) for the user [uid]. The
 * wallet listening itself is left out on purpose (no balance logic is written), so nothing is registered and
 * disposing has nothing to remove.
 */
class WalletListeners(
    val uid: String,
    val listState: v1.e0_2,
    val first: x2.c1_2<Any?>,
    val second: x2.c1_2<Any?>,
    val third: x2.c1_2<Any?>,
) : x2.j0_2 {
    override fun dispose() = Unit
}
