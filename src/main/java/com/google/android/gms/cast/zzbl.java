/*
 * A request object holding an int, a long and a JSONObject. When zzb runs, a -1 from
 * RemoteMediaPlayer.zza for the int ends the request with a failed result built from Status(0).
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.zzdd;
import com.google.android.gms.internal.cast.zzea;

import org.json.JSONObject;

final class zzbl extends RemoteMediaPlayer.zzb {
    private final JSONObject zzfs;
    private final int zzgc;
    private final long zzfr;
    private final RemoteMediaPlayer zzfl;

    public zzbl(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int i, long j, JSONObject jSONObject) {
        remoteMediaPlayer.super(googleApiClient);
        this.zzfl = remoteMediaPlayer;
        this.zzgc = i;
        this.zzfr = j;
        this.zzfs = jSONObject;
    }

    @Override
    public final void zzb(zzdd apiClient) throws zzea {
        if (RemoteMediaPlayer.zza(this.zzfl, this.zzgc) == -1) {
            setResult(createFailedResult(new Status(0)));
        } else {
            // Any other result sends zzgm, the int, the long, fixed null and 0 arguments and the
            // JSONObject to zzf's zza.
            RemoteMediaPlayer.zzf(this.zzfl).zza(this.zzgm, this.zzgc, this.zzfr, null, 0, null, this.zzfs);
        }
    }
}
