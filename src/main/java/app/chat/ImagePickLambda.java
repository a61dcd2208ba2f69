package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImagePickLambda implements Function0 {
    public final long sizeLimit;
    public final e.m_2 imagePicker;
    public final x2.c1_2 loading;
    public final x2.h1_2 pendingUri;
    public final x2.c1_2 fileName;
    public final x2.c1_2 errorState;
    public final x2.c1_2 pickedState;

    public ImagePickLambda(long j, e.m_2 launcher, x2.c1_2 mutableState, x2.h1_2 floatState, x2.c1_2 mutableState2, x2.c1_2 mutableState3, x2.c1_2 mutableState4) {
        this.sizeLimit = j;
        this.imagePicker = launcher;
        this.loading = mutableState;
        this.pendingUri = floatState;
        this.fileName = mutableState2;
        this.errorState = mutableState3;
        this.pickedState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // This check keeps a second tap from starting another pick while loading is true.
        if (!((Boolean) this.loading.getValue()).booleanValue()) {
            if (this.sizeLimit <= 0) {
                AppActions.skipImagePicker(this.loading, this.fileName, this.errorState, this.pickedState, this.pendingUri);
            } else {
                this.imagePicker.F("image/*");
            }
        }
        return Unit.INSTANCE;
    }
}
