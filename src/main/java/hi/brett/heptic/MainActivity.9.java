package hi.brett.heptic;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity hosting the game surface; it also receives media, sound pool, Google API client and
 * Pollfish callbacks.
 */
public class MainActivity extends Activity
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        SoundPool.OnLoadCompleteListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        PollfishSurveyReceivedListener, PollfishSurveyNotAvailableListener,
        PollfishSurveyCompletedListener, PollfishClosedListener {

    MyAwesomeSurface ourSurfaceView;

    boolean onScroll = false;
    /**
     * Written by MyGestureListener with the scaled scroll distance and fling velocity.
     */
    boolean setOnScroll = false;
    double setScrollAmount = 0;
    boolean onFling = false;
    boolean setOnFling = false;
    double setFlingAmount = 0;

    boolean blastOffMode = false;

    int score = 0;
    /**
     * Note slots run 1 to 70 and index 0 is never used. noteX is the column, with the player at
     * column 2 and new notes entering at column 10; noteY is the row, 1 to 7.
     */
    boolean[] noteExist = new boolean[71];
    int[] noteX = new int[71];
    int[] noteY = new int[71];
    boolean inMove = false;
    boolean canMove = true;
    /**
     * The player's row, 1 to 7; the path search uses it to index 8-slot arrays.
     */
    int hepticValue = 1;

    /**
     * Per-row flags, rows 1 to 7, for which rows get a note in the next column to be added; index
     * 0 is unused.
     */
    boolean[] addWhichNotes = new boolean[8];

    /**
     * High score slots 1 to 7 in descending order; -1 marks an empty slot.
     */
    int[] topScore = new int[8];

    /**
     * Every counter and score change is committed through this editor right away.
     */
    SharedPreferences.Editor e;

    boolean lost = false;
    /**
     * Reset to the moment of each loss.
     */
    long delayBeforeLossTime = System.nanoTime();

    GoogleApiClient mClient;

    /**
     * Persisted as "newlettersMade". The subscription request is sent only while it is at most 4,
     * so at most five requests go out.
     */
    int newlettersMade = 0;
    String enteredEmail = "";
    int totalPlays = 0;
    int totalAdsSurveysWatched = 0;


    public class MyAwesomeSurface extends SurfaceView implements Runnable {

        /**
         * Runs once per scoring step. It first checks for a collision at the player's cell, then
         * adds points only if the game is not lost.
         */
        private void addPoints() {
            for (int i = 1; i <= 70; i++) {
                // A collision is a live note at column 2 in the player's row.
                if (noteX[i] == 2 && noteY[i] == hepticValue && noteExist[i]) {
                    lost = true;
                    inMove = false;
                    canMove = false;
                    // The play count is committed before the analytics event, so the event label
                    // matches the stored count.
                    totalPlays++;
                    e.putInt("totalPlays", totalPlays);
                    e.commit();
                    // Fires on plays 10, 15, 20 and so on; the event value is the number of ads
                    // and surveys watched so far.
                    if (totalPlays % 5 == 0 && totalPlays > 8)
                    {
                        EasyTracker easyTracker2 = EasyTracker.getInstance(ourSurfaceView.getContext());
                        easyTracker2.send(MapBuilder
                            .createEvent("ads_Watched_after_" + totalPlays + "_plays", "ads_Watched_after_" + totalPlays + "_plays",
                                    "ads_Watched_after_" + totalPlays + "_plays", (long)totalAdsSurveysWatched)
                            .build());
                    }
                    EasyTracker easyTracker2 = EasyTracker.getInstance(ourSurfaceView.getContext());
                    easyTracker2.send(MapBuilder
                            .createEvent("Level_Completed", "Level_Completed", "Level_Completed", (long)score)
                            .build());
                    // The score is inserted before saving, so the stored list includes this game.
                    addToHighscoreList(score);
                    saveHighscores();
                    // Highscores are synced only with a connected client; otherwise only the local
                    // copy is written.
                    if(mClient.isConnected()) {
                        saveAndLoadAllHighscores();
                    }
                    delayBeforeLossTime = System.nanoTime();
                }
            }
            // The base is 1 point, or 5 in blast-off mode, plus the same again for each note slot
            // at column 2. Example: blast-off with two notes at column 2 gives 5 + 2 * 5 = 15;
            // normal mode gives 3.
            if (lost == false) {
                score++;
                if (blastOffMode) {
                    score--;
                    score = score + 5;
                }
                for (int i = 1; i <= 70; i++) {
                    if (noteX[i] == 2) {
                        score++;
                        if (blastOffMode) {
                            score--;
                            score = score + 5;
                        }
                    }
                }
            }
        }

        /**
         * Keys run "topScore1" to "topScore7", matching the slot numbers.
         */
        private void saveHighscores() {
            for (int i = 1; i <= 7; i++) {
                e.putInt("topScore" + i, topScore[i]);
                e.commit();
            }
        }

        /**
         * Shows an email prompt; the Enter key and the Subscribe button both submit.
         */
        private void signUpForNewsLetter(){
            Thread t = new Thread() {
            public void run() {
                // The dialog is built and shown on the UI thread; the extra thread only posts this
                // runnable.
                runOnUiThread(new Runnable() {
                    public void run(){
                        // inflate the prompt view
                        LayoutInflater li = LayoutInflater.from(getContext());
                        View promptView = li.inflate(R.layout.promps, null);

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                        alertDialogBuilder.setView(promptView);

                        final EditText input = (EditText) promptView.findViewById(R.id.userInput);

                        alertDialogBuilder
                                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        // Returns false so the key still reaches the dialog's
                                        // default handling.
                                        if (keyCode == KeyEvent.KEYCODE_ENTER)
                                        {
                                            signUpWithThisEmail(input.getText().toString());
                                            dialog.dismiss();
                                        }
                                        return false;
                                    }

                                    private void signUpWithThisEmail(String givenEmail)
                                    {
                                        enteredEmail = givenEmail;
                                        // The POST runs in an AsyncTask because Android rejects
                                        // network calls on the main thread.
                                        AsyncTask<Void, Void, Boolean> migrateTask = new AsyncTask<Void, Void, Boolean>() {

                                            @Override
                                            protected Boolean doInBackground(Void... arg) {

                                                HttpClient httpclient = new DefaultHttpClient();

                                                HttpPost httppost = new HttpPost("https://my.sendinblue.com/users/subscribe/js_id/YOUR_JS_ID/id/4");

                                                // Network and protocol errors are dropped and the
                                                // task still returns true, so the user gets no
                                                // failure notice.
                                                try {
                                                    httppost.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                                                    httppost.addHeader("Accept-Encoding", "gzip, deflate");
                                                    httppost.addHeader("Accept-Language", "en-US,en;q=0.5");
                                                    httppost.addHeader("Connection", "keep-alive");
                                                    httppost.addHeader("Cookie", "PHPSESSID=YOUR_SESSION_ID; tmpl_lang=en");
                                                    httppost.addHeader("Host", "my.sendinblue.com");
                                                    httppost.addHeader("Referer", "https://my.sendinblue.com/users/subscribe/js_id/YOUR_JS_ID/id/4");
                                                    httppost.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:37.0) Gecko/20100101 Firefox/37.0");


                                                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                                                    nameValuePairs.add(new BasicNameValuePair("email", givenEmail));
                                                    nameValuePairs.add(new BasicNameValuePair("from_url", "yes"));
                                                    nameValuePairs.add(new BasicNameValuePair("hdn_email_txt", ""));
                                                    nameValuePairs.add(new BasicNameValuePair("js_id", "YOUR_JS_ID"));
                                                    nameValuePairs.add(new BasicNameValuePair("listid", "2"));
                                                    nameValuePairs.add(new BasicNameValuePair("req_hid", ""));
                                                    // UrlEncodedFormEntity can throw
                                                    // UnsupportedEncodingException, which the
                                                    // IOException catch covers.
                                                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                                    // Execute HTTP Post Request
                                                    httpclient.execute(httppost);

                                                } catch (ClientProtocolException e) {
                                                } catch (IOException e) {
                                                }

                                                return true;

                                            }
                                        };
                                        // The counter rises and the toast shows on every
                                        // submission, even when the request is skipped or fails.
                                        if(newlettersMade <= 4) {
                                            migrateTask.execute();
                                        }
                                        newlettersMade++;
                                        e.putInt("newlettersMade", newlettersMade);
                                        e.commit();
                                        Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.youhavesubscribed), Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                })
                                .setCancelable(true)
                                .setPositiveButton(getResources().getString(R.string.subscribe),
                                        new DialogInterface.OnClickListener() {
                                            // Same submission path as the Enter key.
                                            public void onClick(DialogInterface dialog, int id) {
                                                signUpWithThisEmail(input.getText().toString());
                                                dialog.dismiss();

                                            }

                                            private void signUpWithThisEmail(String givenEmail)
                                            {
                                                enteredEmail = givenEmail;
                                                AsyncTask<Void, Void, Boolean> migrateTask = new AsyncTask<Void, Void, Boolean>() {

                                                    @Override
                                                    protected Boolean doInBackground(Void... arg) {

                                                        HttpClient httpclient = new DefaultHttpClient();

                                                        HttpPost httppost = new HttpPost("https://my.sendinblue.com/users/subscribe/js_id/YOUR_JS_ID/id/4");

                                                        try {
                                                            httppost.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                                                            httppost.addHeader("Accept-Encoding", "gzip, deflate");
                                                            httppost.addHeader("Accept-Language", "en-US,en;q=0.5");
                                                            httppost.addHeader("Connection", "keep-alive");
                                                            httppost.addHeader("Cookie", "PHPSESSID=YOUR_SESSION_ID; tmpl_lang=en");
                                                            httppost.addHeader("Host", "my.sendinblue.com");
                                                            httppost.addHeader("Referer", "https://my.sendinblue.com/users/subscribe/js_id/YOUR_JS_ID/id/4");
                                                            httppost.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:37.0) Gecko/20100101 Firefox/37.0");


                                                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                                                            nameValuePairs.add(new BasicNameValuePair("email", givenEmail));
                                                            nameValuePairs.add(new BasicNameValuePair("from_url", "yes"));
                                                            nameValuePairs.add(new BasicNameValuePair("hdn_email_txt", ""));
                                                            nameValuePairs.add(new BasicNameValuePair("js_id", "YOUR_JS_ID"));
                                                            nameValuePairs.add(new BasicNameValuePair("listid", "2"));
                                                            nameValuePairs.add(new BasicNameValuePair("req_hid", ""));
                                                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                                            // Execute HTTP Post Request
                                                            httpclient.execute(httppost);

                                                        } catch (ClientProtocolException e) {
                                                        } catch (IOException e) {
                                                        }

                                                        return true;

                                                    }
                                                };
                                                if(newlettersMade <= 4) {
                                                    migrateTask.execute();
                                                }
                                                newlettersMade++;
                                                e.putInt("newlettersMade", newlettersMade);
                                                e.commit();
                                                Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.youhavesubscribed), Toast.LENGTH_SHORT);
                                                toast.show();
                                            }
                                        })
                                .setNegativeButton(getResources().getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });

                        // create alert dialog
                        AlertDialog alertD = alertDialogBuilder.create();
                        // show it
                        alertD.show();
                    }
                });
            }
            };
            t.start();

        }

        /**
         * Inserts into the descending list in slots 1 to 7. Only the first matching slot takes the
         * score, and the entry in slot 7 falls off.
         */
        private void addToHighscoreList(int givenPoints){
            boolean stopper = false;
            for(int i = 1; i <= 7; i++){
                // Strict greater-than puts a tie below the existing equal score. Example: [50, 30,
                // -1, ...] with 40 becomes [50, 40, 30, -1, ...].
                if((givenPoints > topScore[i] || topScore[i] == -1) && stopper == false)
                {
                    // Shifts from the bottom up so no entry is overwritten before it is copied.
                    for(int c = 7; c > i; c--){
                        topScore[c] = topScore[c-1];
                    }
                    topScore[i] = givenPoints;
                    stopper = true;
                }
            }
        }

        /**
         * Adds notes at column 10 that block all but a chosen number of the rows the player can
         * still reach there.
         */
        private void addNewNotes() {
            for (int i = 1; i <= 7; i++) {
                addWhichNotes[i] = false;
            }
            // Rows reachable at column 10 from the player's row.
            boolean[] possibleNextMoves;
            possibleNextMoves = getPossibleNextMoves();
            int totalPossibleNextMoves = 0;
            for (int i = 1; i <= 7; i++) {
                if (possibleNextMoves[i]) {
                    totalPossibleNextMoves++;
                }
            }
            int pathwaysWanted = 2;
            // Later draws override earlier ones. The odds are about 2.5% for 1 path, 3.4% for 4,
            // 9.4% for 3 and 84.6% for 2.
            if (Math.random() * 1000 < 100) {
                pathwaysWanted = 3;
            }
            if (Math.random() * 1000 < 35) {
                pathwaysWanted = 4;
            }
            if (Math.random() * 1000 < 25) {
                pathwaysWanted = 1;
            }
            if (totalPossibleNextMoves == 2) {
                int lowestNM = 7;
                int highestNM = 1;
                for (int i = 1; i <= 7; i++) {
                    if (possibleNextMoves[i]) {
                        if (i > highestNM) {
                            highestNM = i;
                        }
                        if (i < lowestNM) {
                            lowestNM = i;
                        }
                    }
                }
                // When two reachable rows are 3 or more apart, such as 2 and 6, only one of them
                // is left open.
                if (highestNM > lowestNM && highestNM - lowestNM >= 3) {
                    pathwaysWanted = 1;
                }
            }

            boolean trap = false;
            int counter = 0;
            do {
                // Blocks the surplus rows; if no more rows are reachable than wanted, none are
                // blocked.
                if (totalPossibleNextMoves > pathwaysWanted) {
                    addRandomNotes(totalPossibleNextMoves - pathwaysWanted, possibleNextMoves);
                }
                addThoseNotes();
                counter++;
                // a bad trap: the newly added notes at x 10 are taken out again
                if (hepticValue > 1 && hepticValue < 7
                        && checkForBadTrap(false) == 2 && checkForBadTrap(true) == 1) {
                    trap = true;
                    for (int i = 1; i <= 70; i++) {
                        if (noteExist[i]) {
                            if (noteX[i] == 10) {
                                noteExist[i] = false;
                            }
                        }
                    }
                }
                // After 500 tries the loop ends with column 10 cleared of notes.
                if(counter >= 500) {
                    trap = false;
                    for (int i = 1; i <= 70; i++) {
                        if (noteExist[i]) {
                            if (noteX[i] == 10) {
                                noteExist[i] = false;
                            }
                        }
                    }
                }
            } while (trap);
        }

        // counts how many of the rows above and below the current one still lead on
        private int checkForBadTrap(boolean second){
            // Checks row hepticValue - 1, then row hepticValue + 1. Each side counts only if its
            // column-3 cell is free and movesCounter accepts the path walked to column 9, or to
            // column 10 when second is true. Returns 0, 1 or 2.
            boolean cG = true;
            boolean[] possibleNextMoves = new boolean[8];
            boolean cU = false;
            for(int i = 1; i <= 70; i++){
                if(noteExist[i]){
                    if(noteX[i] == 3){
                        if(noteY[i] == hepticValue - 1){
                            cU = true;
                        }
                    }
                }
            }
            if(cU == false) {
                possibleNextMoves[hepticValue - 1] = true;
            }

            // Each call advances one column by checking notes one column further on. Calls 3 to 8
            // reach column 9, and the extra call with 9 reaches column 10.
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 3);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 4);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 5);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 6);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 7);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 8);
            if(second) {
                possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 9);
            }
            if(!movesCounter(possibleNextMoves)){
                cG = false;
            }
            if(cU == true){
                cG = false;
            }

            boolean cH = true;
            possibleNextMoves = new boolean[8];
            boolean cD = false;
            for(int i = 1; i <= 70; i++){
                if(noteExist[i]){
                    if(noteX[i] == 3){
                        if(noteY[i] == hepticValue + 1){
                            cD = true;
                        }
                    }
                }
            }
            if(cD == false) {
                possibleNextMoves[hepticValue + 1] = true;
            }

            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 3);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 4);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 5);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 6);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 7);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 8);
            if(second) {
                possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 9);
            }
            if(!movesCounter(possibleNextMoves)){
                cH = false;
            }
            if(cD == true){
                cH = false;
            }

            int returner = 0;
            if(cG){
                returner++;
            }
            if(cH){
                returner++;
            }
            return returner;
        }

        /**
         * Blocks howManyNotesToAdd distinct rows picked at random from possibleNextMoves, clearing
         * each pick in the caller's array. possibleNextMoves must hold at least that many true
         * rows.
         */
        private void addRandomNotes(int howManyNotesToAdd, boolean[] possibleNextMoves) {
            for (int l = 1; l <= howManyNotesToAdd; l++) {
                int[] rows = new int[8];
                int cAdded = 0;
                for (int i = 1; i <= 7; i++) {
                    if (possibleNextMoves[i]) {
                        cAdded++;
                        rows[cAdded] = i;
                    }
                }
                // Uniform pick from 1 to cAdded. Example: 3 candidate rows give 1, 2 or 3 as the
                // index into rows.
                int randomNumber = (int) (Math.floor(Math.random() * (cAdded)) + 1);
                addWhichNotes[rows[randomNumber]] = true;
                possibleNextMoves[rows[randomNumber]] = false;
            }
        }

        /**
         * Same pick, but the chosen row stays a candidate, so repeats can mark fewer distinct rows
         * than requested.
         */
        private void addRandomNotesInitial(int howManyNotesToAdd, boolean[] possibleNextMoves) {
            for (int l = 1; l <= howManyNotesToAdd; l++) {
                int[] rows = new int[8];
                int cAdded = 0;
                for (int i = 1; i <= 7; i++) {
                    if (possibleNextMoves[i]) {
                        cAdded++;
                        rows[cAdded] = i;
                    }
                }
                int randomNumber = (int) (Math.floor(Math.random() * (cAdded)) + 1);
                addWhichNotes[rows[randomNumber]] = true;
            }
        }

        /**
         * Starts at the player's row in column 2 and steps one column at a time up to column 10.
         * The result holds the rows that are free and reachable at column 10.
         */
        private boolean[] getPossibleNextMoves() {
            boolean[] possibleNextMoves = new boolean[8];
            possibleNextMoves[hepticValue] = true;
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 2);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 3);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 4);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 5);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 6);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 7);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 8);
            possibleNextMoves = getPossibleNextMovesRecursive(possibleNextMoves, 9);
            return possibleNextMoves;
        }

        /**
         * Each column step moves exactly one row up or down, never straight on, and skips cells
         * with a note in column givenX + 1. Rows stay within 1 to 7. Example: row 3 with both
         * neighbours free gives rows 2 and 4.
         */
        private boolean[] getPossibleNextMovesRecursive(boolean[] possibleNextMoves, int givenX) {
            boolean[] newPossibleNextMoves = new boolean[8];
            for (int i = 1; i <= 7; i++) {
                if (possibleNextMoves[i]) {
                    if (i - 1 >= 1) {
                        if (!isThereANoteHere(givenX + 1, i - 1)) {
                            newPossibleNextMoves[i - 1] = true;
                        }
                    }

                    if (i + 1 <= 7) {
                        if (!isThereANoteHere(givenX + 1, i + 1)) {
                            newPossibleNextMoves[i + 1] = true;
                        }
                    }
                }
            }

            return newPossibleNextMoves;
        }

        /**
         * Scans all 70 slots; any live note at that cell makes the result true.
         */
        private boolean isThereANoteHere(int givenX, int givenY) {
            boolean returner = false;
            for (int i = 1; i <= 70; i++) {
                if (noteExist[i]) {
                    if (noteX[i] == givenX) {
                        if (noteY[i] == givenY) {
                            returner = true;
                        }
                    }
                }
            }
            return returner;
        }

        /**
         * Each marked row takes the lowest free slot at column 10; if all 70 slots are in use,
         * that row is skipped. The flags stay set.
         */
        private void addThoseNotes() {
            for (int i = 1; i <= 7; i++) {
                if (addWhichNotes[i]) {
                    boolean stopper = false;
                    for (int k = 1; k <= 70; k++) {
                        if (stopper == false && noteExist[k] == false) {
                            noteExist[k] = true;
                            noteX[k] = 10;
                            noteY[k] = i;
                            stopper = true;
                        }
                    }
                }
            }
        }

        /**
         * Like addThoseNotes, but at a given column, and each flag is cleared once used.
         */
        private void addThoseNotes(int givenX) {
            for (int i = 1; i <= 7; i++) {
                if (addWhichNotes[i]) {
                    boolean stopper = false;
                    for (int k = 1; k <= 70; k++) {
                        if (stopper == false && noteExist[k] == false) {
                            noteExist[k] = true;
                            noteX[k] = givenX;
                            noteY[k] = i;
                            stopper = true;
                        }
                    }
                    addWhichNotes[i] = false;
                }
            }
        }

    }


    /**
     * Records gestures in the set* fields.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2,
                               float xFling, float yFling) {
            setOnFling = true;
            // Fling velocity is negative for an upward swipe, so an upward fling stores a positive
            // amount.
            setFlingAmount = -yFling;
            return true;
        }

        @Override
        public boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            setOnScroll = true;
            // distanceY is the previous position minus the current one, so dragging up 10 px
            // stores -25. The sign runs opposite to a fling in the same direction.
            setScrollAmount = -distanceY * 2.5;
            return true;
        }
    }

}
