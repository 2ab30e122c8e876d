// Stand-in for Google App Indexing (play-services-appindexing, not served by the registry): keeps the actions in progress on the device (there is no index service to report them to).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

final class LocalAppIndexApi implements AppIndexApi {

    private final List<Action> activeActions = new ArrayList<>();

    @Override
    public synchronized PendingResult<Status> start(GoogleApiClient apiClient, Action action) {
        if (apiClient == null || !apiClient.isConnected()) {
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
        }
        // Unlike App Indexing, which reports the action to Google's index through Play services,
        // this stub only adds it to a local list.
        activeActions.add(action);
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
    }

    @Override
    public synchronized PendingResult<Status> end(GoogleApiClient apiClient, Action action) {
        if (apiClient == null || !apiClient.isConnected()) {
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
        }
        boolean removed = activeActions.remove(action);
        return PendingResults.immediatePendingResult(new Status(removed ? CommonStatusCodes.SUCCESS : CommonStatusCodes.ERROR));
    }
}
