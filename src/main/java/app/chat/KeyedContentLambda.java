/*
 * Replays ModifyItemLambda.ModifyDetailsScreen with a captured SavedMessageRow and string whenever
 * it is invoked with an x2.s_2 and an Integer.
 */
package app.chat;

import app.state2.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KeyedContentLambda implements Function2 {
    public final int $r8$classId;
    public final String $inputStream;
    public final SavedMessageRow $viewModel;

    /**
     * The third int is not stored; the fourth selects the branch.
     */
    public KeyedContentLambda(SavedMessageRow savedMessageRow, String str, int i, int i2) {
        this.$r8$classId = i2;
        this.$viewModel = savedMessageRow;
        this.$inputStream = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).getClass();
        // Both branches call the same screen with flags derived from the constant 1, so the
        // selector does not change the output.
        switch (this.$r8$classId) {
            case 0:
                int changed = ComposeUtils.updateChangedFlags(1);
                ModifyItemLambda.ModifyDetailsScreen(this.$viewModel, this.$inputStream, composer, changed);
                break;
            default:
                int changed2 = ComposeUtils.updateChangedFlags(1);
                ModifyItemLambda.ModifyDetailsScreen(this.$viewModel, this.$inputStream, composer, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
