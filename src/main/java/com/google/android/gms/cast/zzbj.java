/*
 * A request object whose zzb forwards the int and JSONObject stored by the constructor to the
 * object returned by RemoteMediaPlayer.zzf. The inherited zzgm and the fixed values 0, -1L, null
 * and 0 go along with them.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.cast.zzdd;
import com.google.android.gms.internal.cast.zzea;

import org.json.JSONObject;

final class zzbj extends RemoteMediaPlayer.zzb {
    private final JSONObject zzfs;
    private final int zzfq;
    private final RemoteMediaPlayer zzfl;

    public zzbj(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int i, JSONObject jSONObject) {
        // RemoteMediaPlayer.zzb is an inner class, so the qualified super call binds this instance
        // to the given player.
        remoteMediaPlayer.super(googleApiClient);
        this.zzfl = remoteMediaPlayer;
        this.zzfq = i;
        this.zzfs = jSONObject;
    }

    @Override
    public final void zzb(zzdd apiClient) throws zzea {
        RemoteMediaPlayer.zzf(this.zzfl).zza(this.zzgm, 0, -1L, null, 0, Integer.valueOf(this.zzfq), this.zzfs);
    }
}
