/*
 * A completion listener for a Void task, tied to a CastRemoteDisplayLocalService. On completion it
 * logs through zza whether stopping the remote display succeeded. If the task failed and the
 * callbacks held by zzf are still set, it reports a Status with code 2202 to them. In both cases
 * it then passes null to zzb.
 */
package com.google.android.gms.cast;

import android.view.Display;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzaa implements OnCompleteListener<Void> {
    private final CastRemoteDisplayLocalService zzci;

    public zzaa(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {
        this.zzci = castRemoteDisplayLocalService;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            CastRemoteDisplayLocalService.zza(this.zzci, "Unable to stop the remote display, result unsuccessful");
            if (CastRemoteDisplayLocalService.zzf(this.zzci).get() != null) {
                ((CastRemoteDisplayLocalService.Callbacks) CastRemoteDisplayLocalService.zzf(this.zzci).get()).onRemoteDisplaySessionError(new Status(2202));
            }
        } else {
            CastRemoteDisplayLocalService.zza(this.zzci, "remote display stopped");
        }
        CastRemoteDisplayLocalService.zzb(this.zzci, (Display) null);
    }
}
