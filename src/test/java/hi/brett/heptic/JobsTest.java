/*
 * Exercises each job the app offers by launching MainActivity through Host, driving it with taps
 * and drags given as fractions of the screen, and reading back activity fields, saved preferences,
 * log lines, started intents, played sounds and pixels of the last posted frame. Most tests seed
 * preferences before launching, since the app reads them at startup. Because the drawing thread
 * runs in real time, tests wait on activity flags with waitFor instead of fixed pauses. After each
 * test, close destroys the activity so the next launch starts on a fresh surface.
 */
package hi.brett.heptic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;

import com.google.android.gms.appstate.AppStateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** One test for each job the app offers, through MainActivity as the host runs it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Exact colours that Host.count matches pixel by pixel; blended edge pixels of a shape never
     * match, so the tests treat counts as lower bounds, not areas.
     */
    static final int LOGO = Color.rgb(255, 133, 0);
    static final int SETTINGS_ICON = Color.rgb(255, 214, 64);
    static final int SCORES_ICON = Color.rgb(120, 230, 140);
    static final int SPLASH = Color.WHITE;
    static final int OFFER_TEXT = Color.rgb(0, 78, 108);

    /**
     * JUnit makes a new test instance per test method, so each test gets its own Host and activity
     * reference.
     */
    final Host host = new Host();
    MainActivity a;

    /**
     * Stops and destroys the activity only if it is still started, so the drawing thread ends
     * before the next test begins.
     */
    @After
    public void close() {
        host.close();
    }

    /**
     * After the menu's slide ends, waits another 100 ms so that frames read by count or frame show
     * the settled menu.
     */
    void launchToMenu() {
        host.launch();
        a = host.activity;
        host.toMainMenu();
        host.waitMs(100);
    }

    /**
     * The point lies in the bottom-right box where the main-menu test finds the settings icon.
     */
    void openSettings() {
        host.tap(0.92, 0.95);
        assertTrue(host.waitFor(() -> a.settingsMenu && a.transitionto == 0, 3000));
    }

    /**
     * The point lies in the band (0.5 to 0.65 of the height) where the main-menu test finds the
     * play button's colours.
     */
    void startGame() {
        host.tap(0.5, 0.58);
        assertTrue(host.waitFor(() -> a.playMenu && a.transitionto == 0, 3000));
    }

    /**
     * Returns the last intent with the given action, or null if none; callers pass takeStarted,
     * which empties the host's list, so a later call sees only newer intents.
     */
    static Intent last(List<Intent> intents, String action) {
        Intent found = null;
        for (Intent i : intents) {
            if (action.equals(i.getAction())) {
                found = i;
            }
        }
        return found;
    }

    /**
     * Substring match over every line ever logged under the tag, so a line from earlier in the
     * same test also counts.
     */
    static boolean logged(String tag, String text) {
        for (String line : Host.logs(tag)) {
            if (line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loadingFollowsTheSoundsFadesMusicInAndSlidesToTheMainMenu() {
        host.launch();
        a = host.activity;
        assertTrue(a.loadingMenu);
        // After 400 ms the splash is still up: more than 5000 white pixels in the centre box, and
        // the music has started below its full volume of 0.3.
        host.waitMs(400);
        assertTrue(host.count(SPLASH, 0.3, 0.3, 0.7, 0.55) > 5000);
        assertTrue(host.musicPlaying());
        assertTrue(host.musicVolume() < 0.3f);
        host.toMainMenu();
        assertTrue(a.soundReadyTap1 && a.soundReadyTap2 && a.soundReadya[7] && a.soundReadye[1] && a.soundReadyp[4]);
        assertTrue(a.typefaceRegular != null && a.typefaceMedium != null && a.typefaceMediumItalic != null
                && a.typefaceBoldItalic != null && a.typefaceBlackItalic != null);
        // By the time the main menu is settled, the fade-in has reached exactly 0.3.
        assertEquals(0.3f, host.musicVolume(), 1e-4);
        assertFalse(a.loadingMenu);
    }

    @Test
    public void mainMenuShowsLogoPlaySettingsAndLeaderboardButtons() {
        launchToMenu();
        assertTrue(host.count(LOGO, 0, 0, 1, 0.3) > 20000);
        assertTrue(host.count(SETTINGS_ICON, 0.8, 0.85, 1, 1) > 1000);
        assertTrue(host.count(SCORES_ICON, 0, 0.85, 0.2, 1) > 1000);
        assertTrue(host.count(Color.rgb(70, 191, 238), 0.2, 0.5, 0.8, 0.65) > 1000);
        assertTrue(host.count(Color.rgb(43, 194, 252), 0.2, 0.5, 0.8, 0.65) > 100);
        assertEquals(0, host.count(OFFER_TEXT, 0.2, 0.9, 0.8, 1));
    }

    @Test
    public void arrowSlidesTheHighScoresPanelAndItsStateIsRestored() {
        Host.prefs().edit().putInt("topScore1", 500).commit();
        launchToMenu();
        // The arrow sits just below the play band; a tap slides the panel until triangleProg is 1
        // and saves that value as a float.
        host.tap(0.5, 0.756);
        assertTrue(host.waitFor(() -> a.triangleProg == 1.0 && !a.triangleMoving, 2000));
        assertEquals(1.0f, Host.prefs().getFloat("triangleProg", 0f), 0);
        assertTrue(logged("EasyTracker", "tapped_arrow_button"));
        // Restart closes and relaunches in the same process, so the saved triangleProg of 1 is
        // read back and the panel opens already out.
        host.restart();
        a = host.activity;
        host.toMainMenu();
        assertEquals(1.0, a.triangleProg, 0);
        // With the panel out, its arrow is drawn near the top, at 0.21 of the height, and a tap
        // there slides it back to 0.
        host.tap(0.5, 0.21);
        assertTrue(host.waitFor(() -> a.triangleProg == 0.0 && !a.triangleMoving, 2000));
        assertEquals(0f, Host.prefs().getFloat("triangleProg", 1f), 0);
    }

    @Test
    public void playScoresMovesWithNotesAndALossSavesPlaysAndHighScores() {
        launchToMenu();
        startGame();
        // Clears every note in column 3, the column loseGame checks beside the heptic, so the
        // first move cannot run into a note.
        for (int i = 1; i <= 70; i++) {
            a.noteExist[i] &= a.noteX[i] != 3;
        }
        // Row 4 is the middle of rows 1 to 7; moveTo(3) sees 3 < 4 and drags right by 0.1 of the
        // width.
        a.hepticValue = 4;
        host.takeSounds();
        int to = 3;
        host.moveTo(to);
        assertTrue(host.waitFor(() -> a.score > 0, 1000));
        assertEquals(to, a.hepticValue);
        // The sound named for a row counts down from the top: moving to row 3 plays a5.
        assertTrue(host.takeSounds().contains("a" + (8 - to)));
        host.loseGame();
        assertTrue(a.lost);
        // This is the first loss, so total plays becomes 1, and with no saved top score the game's
        // score becomes topScore1.
        assertEquals(1, Host.prefs().getInt("totalPlays", 0));
        assertEquals(a.score, Host.prefs().getInt("topScore1", -1));
        assertTrue(logged("EasyTracker", "Level_Completed"));
    }

    @Test
    public void scoreScreenSharesTheScoreAsText() {
        launchToMenu();
        startGame();
        host.loseGame();
        // The share button on the score screen, whose text the test checks word for word.
        host.tap(0.72, 0.57);
        Intent share = last(host.takeStarted(), Intent.ACTION_SEND);
        assertEquals("text/plain", share.getType());
        assertEquals("I scored " + a.score + " points. Can you beat that?", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(logged("EasyTracker", "&ea=shared"));
    }

    @Test
    public void leaderboardSignsInMergesCloudScoresSubmitsTheBestAndOpensTheBoard() {
        // Seeds the cloud store's slot 1 with seven comma-separated scores, unused ones -1, and
        // local top scores 700 and 120.
        AppStateManager.update(null, 1, "950,120,-1,-1,-1,-1,-1".getBytes());
        Host.prefs().edit().putInt("topScore1", 700).putInt("topScore2", 120).commit();
        launchToMenu();
        // The client starts disconnected, so the leaderboard tap must sign in first.
        assertFalse(a.mClient.isConnected());
        host.tap(0.08, 0.95);
        // Right after the tap, no board intent has started yet; it follows only once the
        // connection is up.
        assertNull(last(host.takeStarted(), "com.google.android.gms.games.VIEW_LEADERBOARD"));
        assertTrue(host.waitFor(() -> a.mClient.isConnected(), 1000));
        Intent[] board = new Intent[1];
        // A one-element array lets the lambda hand the found intent out of waitFor.
        assertTrue(host.waitFor(() -> (board[0] = last(host.takeStarted(), "com.google.android.gms.games.VIEW_LEADERBOARD")) != null, 3000));
        assertEquals(a.getString(R.string.leaderboard), board[0].getStringExtra("leaderboardId"));
        assertEquals(950L, board[0].getLongExtra("bestScore", 0));
        // Merge trace: cloud 950,120 with local 700,120 gives 950,700,120, the duplicate 120 kept
        // once, and the rest stay -1.
        assertEquals(950, Host.prefs().getInt("topScore1", 0));
        assertEquals(700, Host.prefs().getInt("topScore2", 0));
        assertEquals(120, Host.prefs().getInt("topScore3", 0));
        assertEquals(-1, Host.prefs().getInt("topScore4", 0));
        String[] cloud = new String[1];
        // Reads the cloud slot back to check that the merged list was written there too.
        AppStateManager.load(null, 1).setResultCallback(r -> cloud[0] = new String(r.getLoadedResult().getLocalData()));
        host.waitMs(50);
        assertEquals("950,700,120,-1,-1,-1,-1", cloud[0]);
    }

    @Test
    public void settingsSignInAndOutFollowTheStateAndSaveTheFlags() {
        launchToMenu();
        openSettings();
        host.waitMs(100);
        // A picture of the signed-out settings screen, compared after signing in (must differ) and
        // after signing out (must match exactly).
        android.graphics.Bitmap signedOut = host.frame();
        // The same point toggles sign-in and sign-out; each toggle saves doNotSignIn and
        // neverAskBeforeInitialSignin as opposites.
        host.tap(0.57, 0.58);
        assertTrue(host.waitFor(() -> a.mClient.isConnected(), 1000));
        host.waitMs(100);
        assertTrue(Host.prefs().getBoolean("neverAskBeforeInitialSignin", false));
        assertFalse(Host.prefs().getBoolean("doNotSignIn", true));
        assertFalse(signedOut.sameAs(host.frame()));
        host.tap(0.57, 0.58);
        assertFalse(a.mClient.isConnected());
        assertTrue(Host.prefs().getBoolean("doNotSignIn", false));
        assertFalse(Host.prefs().getBoolean("neverAskBeforeInitialSignin", true));
        host.waitMs(100);
        assertTrue(signedOut.sameAs(host.frame()));
    }

    @Test
    public void settingsMusicToggleStopsAndStartsTheMusicAndIsSaved() {
        launchToMenu();
        openSettings();
        // The music toggle is on the left, the sound toggle at 0.71 on the right; each tap flips
        // and saves the flag.
        host.tap(0.29, 0.70);
        assertFalse(a.musicOn);
        assertFalse(Host.prefs().getBoolean("musicOn", true));
        assertFalse(host.musicPlaying());
        host.tap(0.29, 0.70);
        assertTrue(Host.prefs().getBoolean("musicOn", false));
        assertTrue(host.musicPlaying());
    }

    @Test
    public void settingsSoundToggleSilencesTapsAndIsSaved() {
        launchToMenu();
        openSettings();
        host.tap(0.71, 0.70);
        assertFalse(Host.prefs().getBoolean("soundOn", true));
        host.takeSounds();
        // With sound off, opening the developer page and coming back must record no sound at all.
        host.tap(0.5, 0.47);
        host.back();
        assertTrue(host.takeSounds().isEmpty());
        host.toMainMenu();
        openSettings();
        host.tap(0.71, 0.70);
        assertTrue(Host.prefs().getBoolean("soundOn", false));
        host.takeSounds();
        host.back();
        // With sound back on, leaving settings by back plays tap1 then tap2, in that order.
        assertEquals(List.of("tap1", "tap2"), host.takeSounds());
    }

    @Test
    public void settingsMoreGamesOpensTheDeveloperPage() {
        launchToMenu();
        openSettings();
        host.tap(0.5, 0.47);
        Intent view = last(host.takeStarted(), Intent.ACTION_VIEW);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", view.getDataString());
        assertTrue(logged("EasyTracker", "looked_at_more_games"));
    }

    @Test
    public void newsletterSubscribesWithTheButtonOrEnterAndCancelSendsNothing() {
        launchToMenu();
        openSettings();
        // The subscription server is static and outlives single tests, so the final count is
        // checked relative to this starting size.
        int before = Host.newsletter().emails().size();
        host.tap(0.5, 0.36);
        assertTrue(host.waitFor(() -> host.dialog() != null, 1000));
        host.type("first@example.com");
        host.button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.waitFor(() -> Host.newsletter().emails().contains("first@example.com"), 3000));
        assertEquals("You have subscribed!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Host.prefs().getInt("newlettersMade", 0));
        host.tap(0.5, 0.36);
        assertTrue(host.waitFor(() -> host.dialog() != null, 1000));
        host.type("second@example.com");
        // Enter in the input subscribes just as the positive button does.
        host.enter();
        assertTrue(host.waitFor(() -> Host.newsletter().emails().contains("second@example.com"), 3000));
        assertEquals(2, Host.prefs().getInt("newlettersMade", 0));
        host.tap(0.5, 0.36);
        assertTrue(host.waitFor(() -> host.dialog() != null, 1000));
        host.type("third@example.com");
        // Cancel closes the dialog without sending; the server count and newlettersMade both stay
        // at 2.
        host.button(DialogInterface.BUTTON_NEGATIVE);
        host.waitMs(500);
        assertNull(host.dialog());
        assertEquals(before + 2, Host.newsletter().emails().size());
        assertEquals(2, Host.prefs().getInt("newlettersMade", 0));
    }

    @Test
    public void ratePromptFollowsTheScoreScreenOnceAndSureOpensTheStore() {
        // The loss brings total plays from 4 to 5, the value saved as playsBeforeRate, so leaving
        // the score screen opens the rate prompt.
        Host.prefs().edit().putInt("totalPlays", 4).putInt("playsBeforeRate", 5).commit();
        launchToMenu();
        startGame();
        host.loseGame();
        host.back();
        assertTrue(host.waitFor(() -> a.rateMenu && a.transitionto == 0, 3000));
        assertTrue(Host.prefs().getBoolean("hasSeenRateMenu", false));
        host.tap(0.75, 0.68);
        Intent store = last(host.takeStarted(), Intent.ACTION_VIEW);
        assertEquals("https://play.google.com/store/apps/details?id=hi.brett.heptic", store.getDataString());
        assertTrue(logged("EasyTracker", "chose_to_rate"));
        assertTrue(host.waitFor(() -> a.mainMenu && a.transitionto == 0, 3000));
    }

    @Test
    public void videoAdPlaysFromTheOfferAndReturnsToTheMenuWithTheOfferHidden() {
        Host.prefs().edit().putInt("totalPlays", 3).commit();
        launchToMenu();
        // The survey-unavailable callback runs on the UI thread, as the app's handlers expect,
        // leaving the video ad as the offer drawn in OFFER_TEXT.
        a.runOnUiThread(a::onPollfishSurveyNotAvailable);
        host.waitMs(100);
        assertTrue(host.count(OFFER_TEXT, 0.2, 0.9, 0.8, 1) > 20);
        host.tap(0.5, 0.95);
        // Only the ad screen plays the ad; it stays a second, so the log is what the test waits for.
        assertTrue(host.waitFor(() -> logged("VunglePub", "ad played"), 5000));
        assertTrue(host.waitFor(() -> a.mainMenu && a.transitionto == 0, 3000));
        assertEquals(1, Host.prefs().getInt("totalAdsSurveysWatched", 0));
        host.waitMs(100);
        // After one watched ad the offer is gone, so no OFFER_TEXT pixels remain in its box.
        assertEquals(0, host.count(OFFER_TEXT, 0.2, 0.9, 0.8, 1));
    }

    @Test
    public void surveyShowsFromTheOfferAndItsCompletionReturnsToTheMenu() {
        Host.prefs().edit().putInt("totalPlays", 3).commit();
        launchToMenu();
        // At launch a survey is reported available, so the same offer point opens the survey
        // instead of the ad.
        assertTrue(a.surveyAvailable);
        host.tap(0.5, 0.95);
        // Only the survey screen shows the survey, which it leaves once answered.
        assertTrue(host.waitFor(() -> logged("PollFish", "survey shown"), 5000));
        assertTrue(host.waitFor(() -> logged("EasyTracker", "onPollfishSurveyCompleted"), 5000));
        assertTrue(host.waitFor(() -> a.mainMenu && a.transitionto == 0, 3000));
        assertFalse(a.surveyAvailable);
        assertFalse(a.canShowVideoAdButton);
        assertEquals(1, Host.prefs().getInt("totalAdsSurveysWatched", 0));
    }

    @Test
    public void backReturnsToTheMainMenuAndFromThereMovesTheTaskBack() {
        launchToMenu();
        openSettings();
        host.back();
        assertTrue(host.waitFor(() -> a.mainMenu && a.transitionto == 0, 3000));
        assertFalse(shadowOf(a).isTaskMovedToBack());
        host.back();
        // Back from the main menu moves the task behind others but does not finish the activity.
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
    }

    @Test
    public void rotationRelaysTheScreenAndCancelsAMoveInProgress() {
        launchToMenu();
        startGame();
        a.hepticValue = 4;
        // A down then a move of 0.04 of the width is enough to start a move, seen as inMove with
        // moveProg above 0.
        host.touch(android.view.MotionEvent.ACTION_DOWN, 0.5, 0.6);
        host.waitMs(40);
        host.touch(android.view.MotionEvent.ACTION_MOVE, 0.54, 0.6);
        assertTrue(host.waitFor(() -> a.inMove && a.moveProg != 0, 3000));
        host.rotate();
        // The finger stays down: the cancelled move stays cancelled, and dragging on moves nothing.
        assertTrue(host.waitFor(() -> !a.inMove && a.moveProg == 0, 3000));
        host.touch(android.view.MotionEvent.ACTION_MOVE, 0.54, 0.95);
        host.waitMs(100);
        host.touch(android.view.MotionEvent.ACTION_UP, 0.54, 0.95);
        host.waitMs(100);
        // The heptic stays on row 4 and no move is counted, even though the finger was dragged and
        // lifted after the rotation.
        assertEquals(4, a.hepticValue);
        assertEquals(0, a.totalMoves);
        // The gradients are rebuilt at the landscape frame's size.
        assertTrue(host.frame().getWidth() > host.frame().getHeight());
        assertEquals(host.frame().getWidth(), a.gradient.getWidth());
        assertEquals(host.frame().getHeight(), a.blastOffGradient.getHeight());
    }

    @Test
    public void pauseStopsDrawingAndMutesMusicResumeRestoresThemAndReconnects() {
        launchToMenu();
        openSettings();
        // Signs in first so that leaving can be seen to disconnect.
        host.tap(0.57, 0.58);
        assertTrue(host.waitFor(() -> a.mClient.isConnected(), 1000));
        host.leave();
        assertEquals(0f, host.musicVolume(), 0);
        assertFalse(a.mClient.isConnected());
        // The first 100 ms lets any frame already in flight post; over the next 200 ms the frame
        // count must not change.
        Host.sleep(100);
        int frames = Host.screen.frames;
        Host.sleep(200);
        assertEquals(frames, Host.screen.frames);
        host.comeBack();
        assertTrue(host.waitFor(() -> a.mClient.isConnected(), 1000));
        assertEquals(0.3f, host.musicVolume(), 1e-4);
        assertNotEquals(frames, Host.screen.frames);
    }

    @Test
    public void analyticsRecordsTheAdsWatchedMilestone() {
        // The loss brings total plays from 9 to 10; the two watched ads go out as the milestone
        // event's value, and the level event carries the score.
        Host.prefs().edit().putInt("totalPlays", 9).putInt("totalAdsSurveysWatched", 2).commit();
        launchToMenu();
        startGame();
        host.loseGame();
        assertTrue(logged("EasyTracker", "&ea=ads_Watched_after_10_plays, &ec=ads_Watched_after_10_plays, &el=ads_Watched_after_10_plays, &ev=2"));
        assertTrue(logged("EasyTracker", "&ea=Level_Completed, &ec=Level_Completed, &el=Level_Completed, &ev=" + a.score + ","));
    }
}
