/*
 * Replays an AdminChatScreen call. The constructor captures a FirebaseFirestore instance, three
 * strings, a long, four callbacks and base flags. Invoke passes them, with the incoming x2.s_2 and
 * adjusted flags, to ChatMessageUtils.AdminChatScreen and returns Unit. The last constructor
 * argument selects a branch, but all branches make the same call.
 */
package app.chat;

import com.google.firebase.firestore.FirebaseFirestore;

import app.state2.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FirestoreQueryLambda implements Function2 {
    public final String $chatId;
    public final String $collection;
    public final FirebaseFirestore $firestore;
    public final Function1 $onClick;
    public final long $onDismissRequest;
    public final Function0 $onReport;
    public final Function1 $onShareClick;
    public final Function1 $queueManager;
    public final int $r8$classId;
    public final int $sheetState;
    public final String $userId;

    /**
     * i becomes $sheetState, the base flags value, and i2 becomes $r8$classId, the branch
     * selector.
     */
    public FirestoreQueryLambda(FirebaseFirestore firebaseFirestore, String str, String str2, String str3, long j, Function1 function1, Function0 function0, Function1 function12, Function1 function13, int i, int i2) {
        this.$r8$classId = i2;
        this.$firestore = firebaseFirestore;
        this.$chatId = str;
        this.$collection = str2;
        this.$userId = str3;
        this.$onDismissRequest = j;
        this.$onClick = function1;
        this.$onReport = function0;
        this.$onShareClick = function12;
        this.$queueManager = function13;
        this.$sheetState = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                // The Integer above is only null-checked through getClass, and its value is not
                // used. Bit 0 is forced on: a $sheetState of 0 sends 1, 6 sends 7, and an odd
                // value is sent unchanged.
                int changed = ComposeUtils.updateChangedFlags(this.$sheetState | 1);
                ChatMessageUtils.AdminChatScreen(this.$firestore, this.$chatId, this.$collection, this.$userId, this.$onDismissRequest, this.$onClick, this.$onReport, this.$onShareClick, this.$queueManager, composer, changed);
                return Unit.INSTANCE;
            case 1:
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                int changed2 = ComposeUtils.updateChangedFlags(this.$sheetState | 1);
                // Same as branch 0, including the flags computation.
                ChatMessageUtils.AdminChatScreen(this.$firestore, this.$chatId, this.$collection, this.$userId, this.$onDismissRequest, this.$onClick, this.$onReport, this.$onShareClick, this.$queueManager, composer2, changed2);
                return Unit.INSTANCE;
            default:
                x2.s_2 composer3 = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                int changed3 = ComposeUtils.updateChangedFlags(this.$sheetState | 1);
                // Any selector other than 0 or 1 lands here and behaves the same way.
                ChatMessageUtils.AdminChatScreen(this.$firestore, this.$chatId, this.$collection, this.$userId, this.$onDismissRequest, this.$onClick, this.$onReport, this.$onShareClick, this.$queueManager, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
