// Stand-in: play-services-fido's Transport (no library here serves play-services-fido), with what the parcel creator
// pool app.parcel.TypedCreator reads: the constants, each one's name `a`, and CREATOR (the pool's kind 0).
package com.google.android.gms.fido.common;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public enum Transport {
    BLUETOOTH_CLASSIC("bt"),
    BLUETOOTH_LOW_ENERGY("ble"),
    NFC("nfc"),
    USB("usb"),
    INTERNAL("internal"),
    HYBRID("cable");

    public static final Parcelable.Creator<Transport> CREATOR = new TypedCreator(0);

    public final String a;

    Transport(String name) {
        this.a = name;
    }
}
