// Stand-in: the ComposableLambda factories under the minified holder f3.t_2: d = rememberComposableLambda
// (tracked), b = composableLambda (tracked). Java, because Kotlin cannot call the runtime's @Composable
// factories with an explicit composer; hands on to the real runtime, which keeps the lambda in the slot
// table and updates its block (invalidating its readers when the block changed).
package f3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import x2.ComposeBridge;

public final class t_2 {
    private t_2() {}

    public static s_2 d(int key, Object block, Composer composer) {
        return new s_2(ComposableLambdaKt.rememberComposableLambda(key, true, ComposeBridge.composable(block), composer, 0));
    }

    public static s_2 b(Composer composer, int key, Object block) {
        return new s_2(ComposableLambdaKt.composableLambda(composer, key, true, ComposeBridge.composable(block)));
    }
}
