/*
 * Runs one of fifteen fixed update branches on four shared state holders, chosen by the kind given
 * at construction. The holders have no fixed meaning, and depending on kind they hold booleans,
 * strings, lists, numbers, a screen value or a DownloadState. Each branch casts them accordingly.
 */
package app.story;

import java.io.File;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Call;

import app.chat.BlockRenderer;
import app.chat.ChannelSettingsScreen;
import app.media.DownloadState;

public final class ResetStateAction2 implements Function0 {
    /**
     * Fixed at construction. Values 0 to 13 select their own case, and every other value runs the
     * download cancellation branch.
     */
    public final int kind;
    public final x2.c1_2 enabledState;
    public final x2.c1_2 textState;
    public final x2.c1_2 countState;
    public final x2.c1_2 navigationState;

    public ResetStateAction2(x2.c1_2 enabledState, x2.c1_2 textState, x2.c1_2 countState, x2.c1_2 navigationState, int kind) {
        this.kind = kind;
        this.enabledState = enabledState;
        this.textState = textState;
        this.countState = countState;
        this.navigationState = navigationState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 clear the holders, with countState set to an empty list rather than
            // null.
            case 0:
                this.enabledState.setValue(null);
                this.textState.setValue(null);
                this.countState.setValue(CollectionsKt.emptyList());
                this.navigationState.setValue(null);
                return Unit.INSTANCE;

            case 1:
                this.enabledState.setValue(null);
                this.textState.setValue(null);
                this.countState.setValue(CollectionsKt.emptyList());
                this.navigationState.setValue(null);
                return Unit.INSTANCE;

            case 2:
                // Only acts while enabledState is false and textState is null. It then removes the
                // last character of the string in countState, so "abc" becomes "ab" and an empty
                // string stays empty.
                if (!((Boolean) this.enabledState.getValue()).booleanValue() && this.textState.getValue() == null) {
                    x2.c1_2 state = this.countState;
                    state.setValue(StringsKt.dropLast((String) state.getValue(), 1));
                    this.navigationState.setValue(null);
                }
                return Unit.INSTANCE;

            case 3:
                // Clears only the first flag that is set, checked in the order enabledState,
                // textState, countState. navigationState becomes true only when all three are
                // already false. With textState and countState both true, one call clears
                // textState and the next call clears countState.
                if (((Boolean) this.enabledState.getValue()).booleanValue()) {
                    this.enabledState.setValue(Boolean.FALSE);
                } else if (((Boolean) this.textState.getValue()).booleanValue()) {
                    this.textState.setValue(Boolean.FALSE);
                } else if (((Boolean) this.countState.getValue()).booleanValue()) {
                    this.countState.setValue(Boolean.FALSE);
                } else {
                    this.navigationState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;

            case 4:
                // Kinds 4, 5, 8 and 13 share this reset to false followed by three nulls.
                this.enabledState.setValue(Boolean.FALSE);
                this.textState.setValue(null);
                this.countState.setValue(null);
                this.navigationState.setValue(null);
                return Unit.INSTANCE;

            case 5:
                this.enabledState.setValue(Boolean.FALSE);
                this.textState.setValue(null);
                this.countState.setValue(null);
                this.navigationState.setValue(null);
                return Unit.INSTANCE;

            case 6:
                this.enabledState.setValue(null);
                this.textState.setValue("");
                this.countState.setValue(null);
                this.navigationState.setValue(null);
                return Unit.INSTANCE;

            case 7:
                this.enabledState.setValue(null);
                this.textState.setValue("");
                this.countState.setValue(null);
                this.navigationState.setValue(null);
                return Unit.INSTANCE;

            case 8:
                this.enabledState.setValue(Boolean.FALSE);
                this.textState.setValue(null);
                this.countState.setValue(null);
                this.navigationState.setValue(null);
                return Unit.INSTANCE;

            case 9: {
                // Kinds 9 and 10 reset the holders to non-null values: false, an empty string,
                // zero and false.
                Boolean off = Boolean.FALSE;
                this.enabledState.setValue(off);
                this.textState.setValue("");
                this.countState.setValue(0);
                this.navigationState.setValue(off);
                return Unit.INSTANCE;
            }

            case 10: {
                Boolean off = Boolean.FALSE;
                this.enabledState.setValue(off);
                this.textState.setValue("");
                this.countState.setValue(0);
                this.navigationState.setValue(off);
                return Unit.INSTANCE;
            }

            case 11: {
                // Leaves everything unchanged when enabledState is true and textState is false. In
                // the other three combinations it sets countState and textState to false and
                // clears navigationState.
                if (((Boolean) this.enabledState.getValue()).booleanValue() && !((Boolean) this.textState.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                Boolean off = Boolean.FALSE;
                this.countState.setValue(off);
                this.textState.setValue(off);
                this.navigationState.setValue(null);
                return Unit.INSTANCE;
            }

            case 12:
                // The name is measured after trimming, so "  ab  " counts as two characters and
                // fails. The error text is stored in textState and nothing else changes.
                if (StringsKt.trim((String) this.enabledState.getValue()).toString().length() < 3) {
                    this.textState.setValue("Channel name must be at least 3 characters");
                    return Unit.INSTANCE;
                }

                this.textState.setValue(null);
                x2.c1_2 handleState = this.countState;

                // Derive a default handle from the channel name when none was entered
                if (StringsKt.isBlank((String) handleState.getValue())) {
                    // The trimmed name has each run of whitespace replaced by one underscore, is
                    // passed through BlockRenderer.sanitizeName, and is cut to at most 24
                    // characters. For "My  Cool Show" the replace step gives "My_Cool_Show". A
                    // handle that is already non-blank is kept as entered.
                    handleState.setValue(StringsKt.take(
                            BlockRenderer.sanitizeName(
                                    new Regex("\\s+").replace(
                                            StringsKt.trim((String) this.enabledState.getValue()).toString(), "_"
                                    )
                            ),
                            24
                    ));
                }

                this.navigationState.setValue(ChannelSettingsScreen.ChannelSettings);
                return Unit.INSTANCE;

            case 13:
                this.enabledState.setValue(Boolean.FALSE);
                this.textState.setValue(null);
                this.countState.setValue(null);
                this.navigationState.setValue(null);
                return Unit.INSTANCE;

            default:
                // Here enabledState holds a nullable DownloadState. The compareAndSet lets only
                // the first caller for a given download cancel its HTTP call and delete its file,
                // so repeated invocations do not repeat that work. Either reference may be null,
                // and it is then skipped.
                DownloadState downloadState = (DownloadState) this.enabledState.getValue();
                if (downloadState != null && downloadState.cancelled.compareAndSet(false, true)) {
                    Call call = (Call) downloadState.call.get();
                    if (call != null) {
                        call.cancel();
                    }
                    File file = (File) downloadState.file.get();
                    if (file != null) {
                        file.delete();
                    }
                }
                // The holders are reset even when there was no download or it had already been
                // cancelled.
                this.enabledState.setValue(null);
                this.textState.setValue(0L);
                this.countState.setValue(Boolean.FALSE);
                this.navigationState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
