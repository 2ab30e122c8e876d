/*
 * Posts latitude and longitude from the first two arguments, and any Number type works. There is
 * no listener, so the reply is dropped and a failure only sets errorCode on the task.
 */
package com.galrilix.card.network;

import org.json.JSONObject;

import java.util.HashMap;

/** Reports the device position (latitude, longitude) for nearby-store notifications ("location"). */
public class LocationUploadTask extends ApiTask<Number> {
    @Override
    protected JSONObject request(Number[] position) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", String.valueOf(position[0].doubleValue()));
        map.put("lng", String.valueOf(position[1].doubleValue()));
        return ApiClient.call("location", map, RequestMethods.HttpMethod.POST);
    }
}
