/*
 * A zero-argument action whose kind decides both how the single target is cast and what is done
 * with it. Each kind must therefore be paired with a target of the matching type, or invoke throws
 * ClassCastException. Kinds 0, 2, 3, 8 and 9 change state and return Unit. The other kinds return
 * a value: a Boolean, a sorted list, the result of a call on the target, or a WindowHelper.
 */
package app.navigation2;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.util.Rational;
import android.view.Window;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.signal.libsignal.zkgroup.donation.DonationPermitRequest;
import org.signal.libsignal.zkgroup.donation.DonationPermitResponse;

import app.avatar.PlaybackSheet;
import app.avatar.PlaybackSheetController;
import app.dispatch.WindowHelper;
import app.signin.ChannelStatus;
import app.signin.ChannelUiState;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChannelUiState uiState = (ChannelUiState) this.target;
                MutableStateFlow stateFlowValue = uiState.transitionState;
                // The status moves to Covering only from Idle, and only then is the count raised,
                // so calls made while not Idle change nothing; for example, a count of 2 becomes 3
                // once.
                if (stateFlowValue.getValue() == ChannelStatus.Idle) {
                    uiState.transitionCount += 1;
                    stateFlowValue.setValue(ChannelStatus.Covering);
                }
                return Unit.INSTANCE;
            case 1:
                // TRUE exactly when the auth object's e() returns null.
                return Boolean.valueOf(((FirebaseAuth) this.target).e() == null);
            case 2:
                androidx.savedstate.SavedStateRegistryOwner ownedEffect = (androidx.savedstate.SavedStateRegistryOwner) this.target;
                ownedEffect.getLifecycle().addObserver(new androidx.savedstate.Recreator(ownedEffect));
                return Unit.INSTANCE;
            case 3:
                Activity activity = (Activity) this.target;
                // A null activity is skipped without error.
                if (activity != null) {
                    // Asks for a portrait picture-in-picture window with a 9:16 aspect ratio.
                    activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(new Rational(9, 16)).build());
                }
                return Unit.INSTANCE;
            case 4:
                return ((y1.v_2) this.target).b();
            case 5:
                Iterable iterable = ((Iterable) ((w1.z_2) this.target).g().m);
                // Presized to the iterable's size, or to 10 when it is not a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Object iteratorNext = iterator.next();
                    w1.o_2 item = (w1.o_2) iteratorNext;
                    arrayList.add(Integer.valueOf(item.a));
                }
                // Returns each item's a value in ascending order; for example, values 7, 2, 5 give
                // [2, 5, 7].
                return CollectionsKt.sorted((Iterable) ((List) arrayList));
            case 6:
                return DonationPermitRequest.a((DonationPermitRequest) this.target);
            case 7:
                return DonationPermitResponse.a((DonationPermitResponse) this.target);
            case 8:
                q7.n_2 player = (q7.n_2) this.target;
                // player and controls are the same object seen through two types, so both O(true)
                // calls below reach one instance.
                g7.g_2 controls = (g7.g_2) player;
                if (controls.f()) {
                    controls.g();
                } else {
                    q7.b0 playerImpl = (q7.b0) player;
                    // When B() returns 4, i(5, 0L) is called before O(true).
                    if (playerImpl.B() == 4) {
                        controls.i(5, 0L);
                    }
                    playerImpl.O(true);
                    ((q7.b0) controls).O(true);
                }
                return Unit.INSTANCE;
            case 9:
                PlaybackSheetController sheetController = (PlaybackSheetController) this.target;
                // The pending value is cleared even when no sheet is shown.
                sheetController.pending = null;
                // visible is set to FALSE only while a sheet is present; otherwise it is left as
                // it is.
                if (((PlaybackSheet) sheetController.sheet.getValue()) != null) {
                    sheetController.visible.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                // Any kind outside 0–9 treats the target as a Window.
                return WindowHelper.fromWindow((Window) this.target);
        }
    }
}
