/*
 * Each EffectBinder holds a LifecycleRef and, when invoked with a Composer, calls
 * ChannelFileUtils.LifecycleEffect with it and flags built from 1. Both branches of the mode
 * switch take the same steps, and the Integer argument is unboxed but not used.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lifecycle.LifecycleRef;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class EffectBinder implements Function2 {

    public final int mode;

    public final LifecycleRef lifecycleRef;

    /**
     * The changed argument is not stored, so it cannot affect the flags used later.
     */
    public EffectBinder(LifecycleRef lifecycleRef, int changed, int mode) {
        this.mode = mode;
        this.lifecycleRef = lifecycleRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        // The Composer cast happens before the switch, so a wrong argument type fails the same way
        // in every mode.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                int flags = ComposeUtils.updateFlags(1);
                ChannelFileUtils.LifecycleEffect(this.lifecycleRef, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposeUtils.updateFlags(1);
                ChannelFileUtils.LifecycleEffect(this.lifecycleRef, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
