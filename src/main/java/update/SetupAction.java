/*
 * A zero-argument action that runs AppUtils.installDownloadedUpdate with a captured Context and
 * eight captured x2.c1_2 values. Both switch branches make the identical call, so the kind value
 * does not change what happens.
 */
package update;

import android.content.Context;

import app.common.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetupAction implements Function0 {

    /**
     * Only selects a switch branch, and both branches behave the same.
     */
    public final int kind;

    public final Context context;

    public final x2.c1_2 primary;
    public final x2.c1_2 secondary;
    public final x2.c1_2 third;
    public final x2.c1_2 fourth;
    public final x2.c1_2 fifth;
    public final x2.c1_2 sixth;
    public final x2.c1_2 seventh;
    public final x2.c1_2 eighth;

    /**
     * Context is the third constructor parameter but is passed first to installDownloadedUpdate,
     * with primary and secondary after it. Keep both orders in mind when adding arguments.
     */
    public SetupAction(
        x2.c1_2 primary,
        x2.c1_2 secondary,
        Context context,
        x2.c1_2 third,
        x2.c1_2 fourth,
        x2.c1_2 fifth,
        x2.c1_2 sixth,
        x2.c1_2 seventh,
        x2.c1_2 eighth,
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
            case 0:
                // Forwards the stored references in their call order, so every invocation repeats
                // the install with the same objects.
                AppUtils.installDownloadedUpdate(this.context, this.primary, this.secondary, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth);
                return Unit.INSTANCE;
            
            default:
                AppUtils.installDownloadedUpdate(this.context, this.primary, this.secondary, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth);
                return Unit.INSTANCE;
        }
    }
}
