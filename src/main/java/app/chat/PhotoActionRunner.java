/*
 * Packages eleven x2.c1_2 values and one x2.i1_2 value as a no-argument callback that forwards
 * them to ChatUtils2.runPhotoAction. The constructor stores them with a classId, and invoke
 * switches on that id. All four branches (0, 1, 2 and default) make the identical call, with the
 * twelve values in constructor order and true as the final argument, then return Unit.INSTANCE.
 * The id therefore has no effect on what runs.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoActionRunner implements Function0 {
    /**
     * Any int is accepted; 0, 1, 2 and every other value each reach one of the four branches
     * below.
     */
    public final int classId;
    /**
     * Passed first to runPhotoAction; the twelve fields appear in invoke in the same order as the
     * constructor parameters.
     */
    public final x2.c1_2 $showContextPanelFromContextHeader;
    public final x2.c1_2 bundledAgentTasksReservePct;
    public final x2.c1_2 startVisibleIndex;
    public final x2.c1_2 renderableReasoningBlocks;
    public final x2.c1_2 databaseStateIdStored;
    public final x2.c1_2 cmdlineCursorVisible;
    public final x2.c1_2 conciseResponseEnabled;
    public final x2.c1_2 isCaptureRotatedRight;
    public final x2.c1_2 debugExpandedLabels;
    /**
     * The only x2.i1_2 value, tenth both in the constructor and in the call.
     */
    public final x2.i1_2 debugActivityInfo;
    public final x2.c1_2 bundledAgentTasksReserveActive;
    public final x2.c1_2 bundledAgentTasksReserveRowInput;

    /**
     * Stores the references as given with no null checks; the trailing int becomes classId.
     */
    public PhotoActionRunner(x2.c1_2 mutableState, x2.c1_2 mutableState2, x2.c1_2 mutableState3, x2.c1_2 mutableState4, x2.c1_2 mutableState5, x2.c1_2 mutableState6, x2.c1_2 mutableState7, x2.c1_2 mutableState8, x2.c1_2 mutableState9, x2.i1_2 intState, x2.c1_2 mutableState10, x2.c1_2 mutableState11, int i) {
        this.classId = i;
        this.$showContextPanelFromContextHeader = mutableState;
        this.bundledAgentTasksReservePct = mutableState2;
        this.startVisibleIndex = mutableState3;
        this.renderableReasoningBlocks = mutableState4;
        this.databaseStateIdStored = mutableState5;
        this.cmdlineCursorVisible = mutableState6;
        this.conciseResponseEnabled = mutableState7;
        this.isCaptureRotatedRight = mutableState8;
        this.debugExpandedLabels = mutableState9;
        this.debugActivityInfo = intState;
        this.bundledAgentTasksReserveActive = mutableState10;
        this.bundledAgentTasksReserveRowInput = mutableState11;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The final true is the same in all four branches, as are the other twelve
                // arguments.
                ChatUtils2.runPhotoAction(this.$showContextPanelFromContextHeader, this.bundledAgentTasksReservePct, this.startVisibleIndex, this.renderableReasoningBlocks, this.databaseStateIdStored, this.cmdlineCursorVisible, this.conciseResponseEnabled, this.isCaptureRotatedRight, this.debugExpandedLabels, this.debugActivityInfo, this.bundledAgentTasksReserveActive, this.bundledAgentTasksReserveRowInput, true);
                return Unit.INSTANCE;
            case 1:
                ChatUtils2.runPhotoAction(this.$showContextPanelFromContextHeader, this.bundledAgentTasksReservePct, this.startVisibleIndex, this.renderableReasoningBlocks, this.databaseStateIdStored, this.cmdlineCursorVisible, this.conciseResponseEnabled, this.isCaptureRotatedRight, this.debugExpandedLabels, this.debugActivityInfo, this.bundledAgentTasksReserveActive, this.bundledAgentTasksReserveRowInput, true);
                return Unit.INSTANCE;
            case 2:
                ChatUtils2.runPhotoAction(this.$showContextPanelFromContextHeader, this.bundledAgentTasksReservePct, this.startVisibleIndex, this.renderableReasoningBlocks, this.databaseStateIdStored, this.cmdlineCursorVisible, this.conciseResponseEnabled, this.isCaptureRotatedRight, this.debugExpandedLabels, this.debugActivityInfo, this.bundledAgentTasksReserveActive, this.bundledAgentTasksReserveRowInput, true);
                return Unit.INSTANCE;
            default:
                ChatUtils2.runPhotoAction(this.$showContextPanelFromContextHeader, this.bundledAgentTasksReservePct, this.startVisibleIndex, this.renderableReasoningBlocks, this.databaseStateIdStored, this.cmdlineCursorVisible, this.conciseResponseEnabled, this.isCaptureRotatedRight, this.debugExpandedLabels, this.debugActivityInfo, this.bundledAgentTasksReserveActive, this.bundledAgentTasksReserveRowInput, true);
                return Unit.INSTANCE;
        }
    }
}
