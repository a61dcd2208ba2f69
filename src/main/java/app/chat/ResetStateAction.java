/*
 * Each instance writes one fixed value into a single mutable state chosen by $r8$classId.
 * Depending on the case, that value is false, true, null or an empty string. Case 21 instead reads
 * the state as a list of Post, keeps those with a non-null pinnedAt, and returns them sorted with
 * KeyComparator(7). It does not write anything back. Any id not matched by cases 0 to 28, such as
 * 29 or a negative value, falls into the default branch and writes true.
 */
package app.chat;

import java.util.ArrayList;
import java.util.List;

import app.emoji.Post;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int $r8$classId;
    /**
     * The one state that every case writes to, except case 21, which reads from it.
     */
    public final x2.c1_2 f$0;

    public ResetStateAction(x2.c1_2 mutableState, int t) {
        this.$r8$classId = t;
        this.f$0 = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 2:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.f$0.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.f$0.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 7:
                this.f$0.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 9:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 10:
                // Cases 10 and 17 reset to an empty string rather than to null or false.
                this.f$0.setValue("");
                return Unit.INSTANCE;
            case 11:
                this.f$0.setValue(null);
                return Unit.INSTANCE;
            case 12:
                this.f$0.setValue(null);
                return Unit.INSTANCE;
            case 13:
                this.f$0.setValue(true);
                return Unit.INSTANCE;
            case 14:
                this.f$0.setValue(null);
                return Unit.INSTANCE;
            case 15:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 16:
                this.f$0.setValue(true);
                return Unit.INSTANCE;
            case 17:
                this.f$0.setValue("");
                return Unit.INSTANCE;
            case 18:
                this.f$0.setValue(true);
                return Unit.INSTANCE;
            case 19:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 20:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 21:
                // Pinned posts only, sorted
                Iterable $this$filter$iv = (List) this.f$0.getValue();
                ArrayList destination$iv$iv$iv = new ArrayList<>();
                for (Object element$iv$iv$iv : $this$filter$iv) {
                    if (((Post) element$iv$iv$iv).pinnedAt != null) {
                        destination$iv$iv$iv.add(element$iv$iv$iv);
                    }
                }
                // Unlike the other cases this returns the sorted list, not Unit. sortedWith builds
                // a new list, so the stored value is left unchanged.
                return CollectionsKt.sortedWith(destination$iv$iv$iv, new KeyComparator(7));
            case 22:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 23:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 24:
                this.f$0.setValue(true);
                return Unit.INSTANCE;
            case 25:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 26:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 27:
                this.f$0.setValue(false);
                return Unit.INSTANCE;
            case 28:
                this.f$0.setValue(true);
                return Unit.INSTANCE;
            default:
                this.f$0.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
