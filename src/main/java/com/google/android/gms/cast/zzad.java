/*
 * A Parcelable value holding two zzab objects, which the constructor names lowShelf and highShelf.
 * They are written as safe-parcel fields 2 and 3, with id 1 reserved. equals and hashCode both use
 * exactly these two fields, so equal instances hash alike.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.cast.zzdk;

@ShowFirstParty
@SafeParcelable.Reserved(1)
@SafeParcelable.Class(creator = "EqualizerSettingsCreator")
public final class zzad extends AbstractSafeParcelable {
    /**
     * Recreation from a parcel goes through this zzae creator, so its field ids must stay in step
     * with writeToParcel.
     */
    public static final Parcelable.Creator<zzad> CREATOR = new zzae();

    @SafeParcelable.Field(getter = "getHighShelf", id = 3)
    private final zzab zzcx;
    @SafeParcelable.Field(getter = "getLowShelf", id = 2)
    private final zzab zzcw;

    @SafeParcelable.Constructor
    public zzad(@SafeParcelable.Param(id = 2) zzab lowShelf, @SafeParcelable.Param(id = 3) zzab highShelf) {
        this.zzcw = lowShelf;
        this.zzcx = highShelf;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zzad)) {
            return false;
        }
        zzad other = (zzad) obj;
        // Fields are compared pairwise with zzdk.zza, low shelf against low shelf and high shelf
        // against high shelf.
        if (zzdk.zza(this.zzcw, other.zzcw) && zzdk.zza(this.zzcx, other.zzcx)) {
            return true;
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the position finishObjectHeader needs to record the object's
        // size, so the two calls must wrap all field writes.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, this.zzcw, i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzcx, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.zzcw, this.zzcx);
    }
}
