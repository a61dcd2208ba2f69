// Stand-in: rememberComposableLambda under the minified holder f3.t_2 (d = rememberComposableLambda with
// tracked = true). Java, because Kotlin cannot call the runtime's @Composable rememberComposableLambda
// with an explicit composer; hands on to the real runtime, which keeps the lambda and updates its block.
package f3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import x2.ComposeBridge;

public final class t_2 {
    private t_2() {}

    public static s_2 d(int key, Object block, Composer composer) {
        return new s_2(ComposableLambdaKt.rememberComposableLambda(key, true, ComposeBridge.composable(block), composer, 0));
    }
}
