// Stand-in for Google Play services' AppStateManager cloud save (not the real SDK): keeps, for the
// process, the bytes that update() last wrote under each key; load() reports them with STATUS_OK, or
// no bytes when nothing was saved.
package com.google.android.gms.appstate;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

public final class AppStateManager {
    public static final Api API = new Api("AppStateManager.API");
    public static final Scope SCOPE_APP_STATE = new Scope("https://www.googleapis.com/auth/appstate");

    public interface StateResult {
        StateConflictResult getConflictResult();

        StateLoadedResult getLoadedResult();
    }

    public interface StateLoadedResult {
        Status getStatus();

        byte[] getLocalData();
    }

    public interface StateConflictResult {
        Status getStatus();

        byte[] getLocalData();
    }

    /**
     * Saves live only in this map for the life of the process; the real service keeps them in the
     * cloud across devices.
     */
    private static final Map<Integer, byte[]> saved = new HashMap<Integer, byte[]>();

    private AppStateManager() {
    }

    public static PendingResult<StateResult> load(GoogleApiClient client, int stateKey) {
        final byte[] data;
        synchronized (saved) {
            byte[] bytes = saved.get(stateKey);
            data = bytes == null ? new byte[0] : bytes.clone();
        }
        final StateLoadedResult loaded = new StateLoadedResult() {
            public Status getStatus() {
                return new Status(GamesStatusCodes.STATUS_OK);
            }

            public byte[] getLocalData() {
                return data;
            }
        };
        return new PendingResult<StateResult>(new StateResult() {
            public StateConflictResult getConflictResult() {
                // This stub never reports a conflict, unlike the real service, which returns a
                // conflict result when local and cloud data differ.
                return null;
            }

            public StateLoadedResult getLoadedResult() {
                return loaded;
            }
        });
    }

    public static void update(GoogleApiClient client, int stateKey, byte[] data) {
        synchronized (saved) {
            saved.put(stateKey, data.clone());
        }
        Log.i("AppStateManager", "saved key " + stateKey + ": " + new String(data));
    }
}
