package update;

import android.content.Context;

import app.common.AppUtils;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred call to installDownloadedUpdate using the captured context and eight states.
 */
public final class SetupAction implements Function0 {

    public final int kind;

    public final Context context;

    public final MutableState primary;
    public final MutableState secondary;
    public final MutableState third;
    public final MutableState fourth;
    public final MutableState fifth;
    public final MutableState sixth;
    public final MutableState seventh;
    public final MutableState eighth;

    /**
     * context is the third constructor parameter but the first argument to
     * installDownloadedUpdate. The eight states keep their relative order in both.
     */
    public SetupAction(
        MutableState primary,
        MutableState secondary,
        Context context,
        MutableState third,
        MutableState fourth,
        MutableState fifth,
        MutableState sixth,
        MutableState seventh,
        MutableState eighth,
        int kind
    ) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.context = context;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            // Every kind makes the same call, so kind does not change the behaviour.
            case 0:
                AppUtils.installDownloadedUpdate(this.context, this.primary, this.secondary, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth);
                return Unit.INSTANCE;
            
            default:
                AppUtils.installDownloadedUpdate(this.context, this.primary, this.secondary, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth);
                return Unit.INSTANCE;
        }
    }
}
