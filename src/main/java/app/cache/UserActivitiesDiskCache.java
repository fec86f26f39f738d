package app.cache;

import java.io.IOException;

import app.diskcache.CacheParams;

/** A user's activity list as JSON, kept under the user's id. */
public class UserActivitiesDiskCache extends CacheStore {
    public UserActivitiesDiskCache(CacheParams params) {
        super(params);
    }

    public String getActivities(String userId) throws IOException {
        return get("activities_" + userId);
    }

    public void saveActivities(String userId, String json) throws IOException {
        put(json, "activities_" + userId);
    }
}
