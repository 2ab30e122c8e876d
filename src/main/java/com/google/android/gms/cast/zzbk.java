/*
 * A request object whose zzb first checks the stored int with RemoteMediaPlayer.zza. A result of
 * -1 ends the request at once with a failed result built from Status(0). Any other result sends
 * the int, inside a one-element array, to zzf's zza along with zzgm and the JSONObject.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.zzdd;
import com.google.android.gms.internal.cast.zzea;

import org.json.JSONObject;

final class zzbk extends RemoteMediaPlayer.zzb {
    private final JSONObject zzfs;
    private final int zzgc;
    private final RemoteMediaPlayer zzfl;

    public zzbk(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int i, JSONObject jSONObject) {
        remoteMediaPlayer.super(googleApiClient);
        this.zzfl = remoteMediaPlayer;
        this.zzgc = i;
        this.zzfs = jSONObject;
    }

    @Override
    public final void zzb(zzdd apiClient) throws zzea {
        if (RemoteMediaPlayer.zza(this.zzfl, this.zzgc) == -1) {
            setResult(createFailedResult(new Status(0)));
        } else {
            RemoteMediaPlayer.zzf(this.zzfl).zza(this.zzgm, new int[]{this.zzgc}, this.zzfs);
        }
    }
}
