// Stand-in for Google Play games' leaderboards (not the real SDK): keeps, for the process, the best
// score submitted to each leaderboard by a signed-in player, and shows it in the leaderboard intent.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Leaderboards {
    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
    public static final String EXTRA_BEST_SCORE = "bestScore";

    private final Map<String, Long> best = new HashMap<String, Long>();

    public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        if (!client.isConnected() || score < 0) {
            return;
        }
        Long old = best.get(leaderboardId);
        if (old == null || score > old) {
            best.put(leaderboardId, score);
        }
        Log.i("Leaderboards", "submitted " + score + " to " + leaderboardId + ", best " + best.get(leaderboardId));
    }

    public synchronized Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        Intent intent = new Intent(ACTION_VIEW_LEADERBOARD);
        intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        Long score = best.get(leaderboardId);
        if (score != null) {
            intent.putExtra(EXTRA_BEST_SCORE, score.longValue());
        }
        return intent;
    }
}
