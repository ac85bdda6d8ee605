// Stand-in for the Pollfish survey SDK (not the real SDK): customInit reports a received survey to
// the activity; show() shows it (logged, tag "PollFish") and reports it completed a few seconds later,
// as a person takes time to answer. Callbacks run on the main thread.
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

public final class PollFish {
    static final long ANSWER_MILLIS = 3000;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static volatile Activity activity;

    private PollFish() {
    }

    public static void customInit(final Activity givenActivity, String apiKey, Position position, int padding) {
        activity = givenActivity;
        main.post(new Runnable() {
            public void run() {
                if (givenActivity instanceof PollfishSurveyReceivedListener) {
                    ((PollfishSurveyReceivedListener) givenActivity).onPollfishSurveyReceived(false, 0);
                }
            }
        });
    }

    public static void show() {
        final Activity shown = activity;
        Log.i("PollFish", "survey shown");
        main.postDelayed(new Runnable() {
            public void run() {
                Log.i("PollFish", "survey completed");
                if (shown instanceof PollfishSurveyCompletedListener) {
                    ((PollfishSurveyCompletedListener) shown).onPollfishSurveyCompleted(false, 0);
                }
            }
        }, ANSWER_MILLIS);
    }
}
