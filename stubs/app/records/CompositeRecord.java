// Stand-in: play-services-fido's AuthenticationExtensions (no library here serves play-services-fido) under the name the parcel
// creator pool app.parcel.TypedCreator builds (kind 24). Only what the pool calls: its constructor and CREATOR (the pool's kind 24).
package app.records;

import android.os.Parcelable;

import app.parcel.TypedCreator;

public final class CompositeRecord {
    public static final Parcelable.Creator<CompositeRecord> CREATOR = new TypedCreator(24);

    public final RecordComponent component;
    public final GroupList groupList;
    public final BooleanContainer booleanContainer;
    public final BooleanWrapper booleanWrapper;
    public final LongValue longValue;
    public final BooleanFlag booleanFlag;
    public final BooleanValue booleanValue;
    public final StringValue stringValue;
    public final BooleanFlagSet booleanFlagSet;
    public final ByteArraysHolder byteArrays;

    public CompositeRecord(RecordComponent component, GroupList groupList, BooleanContainer booleanContainer, BooleanWrapper booleanWrapper, LongValue longValue, BooleanFlag booleanFlag, BooleanValue booleanValue, StringValue stringValue, BooleanFlagSet booleanFlagSet, ByteArraysHolder byteArrays) {
        this.component = component;
        this.groupList = groupList;
        this.booleanContainer = booleanContainer;
        this.booleanWrapper = booleanWrapper;
        this.longValue = longValue;
        this.booleanFlag = booleanFlag;
        this.booleanValue = booleanValue;
        this.stringValue = stringValue;
        this.booleanFlagSet = booleanFlagSet;
        this.byteArrays = byteArrays;
    }
}
