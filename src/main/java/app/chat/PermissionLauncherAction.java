package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionLauncherAction implements Function0 {

    public final int variant;

    public final e.m_2 launcher;

    public final x2.c1_2 state;

    public PermissionLauncherAction(e.m_2 launcher, x2.c1_2 state, int i) {
        this.variant = i;
        this.launcher = launcher;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        String[] types;
        switch (this.variant) {
            case 0:
                // The state holds a ChatMessage or null here; whether it is non-null picks the
                // MIME type list.
                types = ListDefaults.mimeTypes((ChatMessage) this.state.getValue() != null);
                this.launcher.F(types);
                return Unit.INSTANCE;
            case 1:
                types = ListDefaults.mimeTypes((ChatMessage) this.state.getValue() != null);
                this.launcher.F(types);
                return Unit.INSTANCE;
            case 2:
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    this.launcher.F("image/*");
                }
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                this.launcher.F("android.permission.READ_CONTACTS");
                return Unit.INSTANCE;
        }
    }
}
