/*
 * Stand-in backend: place for the older deals app line (com.lanranix.galrilix: DailyDealsMgr,
 * UserInfo, History, Token... through the missing ApiClient, legacy ids 41-203). The helper who
 * adds that ApiClient registers the endpoints it calls here (and their ids in its own list).
 */
package stubserver;

public class DealsApi {
    static void register(StubServer s) {
        // intentionally empty until the legacy ApiClient exists
    }
}
