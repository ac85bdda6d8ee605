/*
 * Checks the game's rules one by one: the high score list and its cloud copy, scoring, losing, the
 * path search and note placement, move thresholds, timing and blast-off, menu changes, the back
 * key and the sign-in, leaderboard, offer and newsletter flows. Each test gets a fresh Host,
 * closed after it. Most tests either create the activity alone and set its fields by hand before
 * calling its methods, private ones too, through call and surface, or launch it and drive it with
 * taps and drags at screen fractions, polling with waitFor. Looper idles make queued cloud
 * callbacks run before results are read.
 */
package hi.brett.heptic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.android.gms.appstate.AppStateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own Host.
     */
    final Host host = new Host();
    MainActivity a;

    @After
    public void close() {
        host.close();
    }

    /** Calls a method of the activity or of its drawing surface, private ones included. */
    static Object call(Object target, String name, Object... args) {
        // Matches on name and argument count only, on the target's own class, so inherited methods
        // are not found. With two overloads of the same count, whichever getDeclaredMethods lists
        // first is called. Primitive arguments arrive boxed and reflection unboxes them.
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                try {
                    return m.invoke(target, args);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                } catch (InvocationTargetException e) {
                    // Rethrows the method's own exception, so a failure inside the game shows its
                    // real cause.
                    throw new AssertionError(e.getCause());
                }
            }
        }
        throw new AssertionError("no method " + name);
    }

    Object surface(String name, Object... args) {
        return call(a.ourSurfaceView, name, args);
    }

    int[] scores() {
        // Slot 0 of topScore is not part of the list; slots 1 to 7 hold the seven ranks, and
        // copyOfRange(1, 8) returns exactly those seven.
        return Arrays.copyOfRange(a.topScore, 1, 8);
    }

    void clearNotes() {
        Arrays.fill(a.noteExist, false);
    }

    void note(int slot, int x, int y, boolean live) {
        // A note slot holds a column in noteX and a bar in noteY; live false keeps the position
        // but takes the note out of play.
        a.noteExist[slot] = live;
        a.noteX[slot] = x;
        a.noteY[slot] = y;
    }

    static String cloud() {
        String[] text = new String[1];
        // The callback that fills text[0] is only trusted after the main looper idles; if it never
        // runs, null is returned.
        AppStateManager.load(null, 1).setResultCallback(r -> text[0] = new String(r.getLoadedResult().getLocalData()));
        shadowOf(Looper.getMainLooper()).idle();
        return text[0];
    }

    boolean back() {
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    void launchToMenu() {
        host.launch();
        a = host.activity;
        host.toMainMenu();
    }

    void openSettings() {
        host.tap(0.92, 0.95);
        assertTrue(host.waitFor(() -> a.settingsMenu && a.transitionto == 0, 3000));
    }

    void toPlay() {
        launchToMenu();
        host.tap(0.5, 0.58);
        assertTrue(host.waitFor(() -> a.playMenu && a.transitionto == 0, 3000));
        // Notes are cleared after the play menu opens, so each test starts with an empty field.
        clearNotes();
    }

    /** A quick move to the next bar up (to the left in portrait) or down. */
    void flick(boolean up) {
        // Drags across the screen at y 0.6: 0.1 of the width to the left raises the bar, and 0.1
        // to the right lowers it.
        host.flick(0.5, 0.6, up ? 0.4 : 0.6, 0.6);
    }

    @Test
    public void highScoreListKeepsTheSevenBestInOrderAndSkipsDuplicates() {
        a = host.createOnly();
        // -1 marks an empty rank.
        Arrays.fill(a.topScore, -1);
        for (int s : new int[] {50, 30, 40}) {
            call(a, "addToHighscoreList", s);
        }
        assertArrayEquals(new int[] {50, 40, 30, -1, -1, -1, -1}, scores());
        // addToHighscoreList keeps an equal score: a second 40 sits after the first and pushes 30
        // down.
        call(a, "addToHighscoreList", 40);
        assertArrayEquals(new int[] {50, 40, 40, 30, -1, -1, -1}, scores());
        for (int s : new int[] {60, 70, 80, 90}) {
            call(a, "addToHighscoreList", s);
        }
        assertArrayEquals(new int[] {90, 80, 70, 60, 50, 40, 40}, scores());
        // A list that is full, with 40 as its lowest, has no room for 10, which is dropped.
        call(a, "addToHighscoreList", 10);
        assertArrayEquals(new int[] {90, 80, 70, 60, 50, 40, 40}, scores());
        // addThisScoreIfNoDuplicate skips 70 because it is already listed, but inserts 65 and
        // drops the lowest 40.
        a.addThisScoreIfNoDuplicate(70);
        assertArrayEquals(new int[] {90, 80, 70, 60, 50, 40, 40}, scores());
        a.addThisScoreIfNoDuplicate(65);
        assertArrayEquals(new int[] {90, 80, 70, 65, 60, 50, 40}, scores());
    }

    @Test
    public void cloudSaveIsTheCommaSeparatedListBothWays() {
        a = host.createOnly();
        a.topScore = new int[] {0, 90, 80, -1, -1, -1, -1, -1};
        a.andSubmit();
        assertEquals("90,80,-1,-1,-1,-1,-1", cloud());
        Arrays.fill(a.topScore, -1);
        // With every rank empty, andSubmit leaves the earlier upload in place.
        a.andSubmit();
        assertEquals("an empty list is not uploaded", "90,80,-1,-1,-1,-1,-1", cloud());

        AppStateManager.update(null, 1, "500,90,7".getBytes());
        a.topScore = new int[] {0, 90, 80, -1, -1, -1, -1, -1};
        // Merges cloud "500,90,7" with local 90 and 80: the shared 90 appears once, giving 500,
        // 90, 80, 7, with 7 stored as topScore4 and the merged list uploaded.
        call(a, "saveAndLoadAllHighscores");
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[] {500, 90, 80, 7, -1, -1, -1}, scores());
        assertEquals(7, Host.prefs().getInt("topScore4", 0));
        assertEquals("the merged list is uploaded", "500,90,80,7,-1,-1,-1", cloud());

        // A cloud list with a single entry fills rank 1 and leaves the rest empty.
        AppStateManager.update(null, 1, "42".getBytes());
        Arrays.fill(a.topScore, -1);
        call(a, "saveAndLoadAllHighscores");
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[] {42, -1, -1, -1, -1, -1, -1}, scores());
    }

    @Test
    public void pointsPerMoveCountLiveNotesPassedAndFiveTimesInBlastOff() {
        a = host.createOnly();
        clearNotes();
        a.hepticValue = 4;
        // The player is on bar 4 and the notes are on other bars, so the move scores without a
        // loss: 3 points, and five times that, 15, in blast-off.
        note(1, 2, 1, true);
        note(2, 2, 2, true);
        note(3, 2, 6, false);
        surface("addPoints");
        assertEquals(3, a.score);
        a.score = 0;
        a.blastOffMode = true;
        surface("addPoints");
        assertEquals(15, a.score);
        assertFalse(a.lost);
    }

    @Test
    public void touchingANoteLosesAndSavesThePlayAndTheScore() {
        a = host.createOnly();
        Arrays.fill(a.topScore, -1);
        clearNotes();
        a.hepticValue = 4;
        a.score = 33;
        // A live note in column 2 on the player's bar 4 ends the play; the score stays 33 and is
        // saved as rank 1, with totalPlays set to 1.
        note(1, 2, 4, true);
        surface("addPoints");
        assertTrue(a.lost);
        assertFalse(a.canMove);
        assertEquals(33, a.score);
        assertEquals(1, Host.prefs().getInt("totalPlays", 0));
        assertEquals(33, Host.prefs().getInt("topScore1", 0));
    }

    @Test
    public void pathSearchStepsOneBarUpOrDownPerColumnAroundNotes() {
        a = host.createOnly();
        clearNotes();
        boolean[] from = new boolean[8];
        from[3] = true;
        // The array index is the bar. From bar 3 toward column 4 only bars 2 and 4 are reachable,
        // and a note at column 5, bar 4 blocks bar 4. From bars 1 and 7 the next bars are 2 and 6,
        // since index 0 and index 8 fall outside 1 to 7.
        boolean[] next = (boolean[]) surface("getPossibleMovesInNextColumn", from, 4);
        assertArrayEquals(new boolean[] {false, false, true, false, true, false, false, false}, next);
        note(1, 5, 4, true);
        next = (boolean[]) surface("getPossibleMovesInNextColumn", from, 4);
        assertArrayEquals(new boolean[] {false, false, true, false, false, false, false, false}, next);
        from = new boolean[8];
        from[1] = true;
        from[7] = true;
        next = (boolean[]) surface("getPossibleMovesInNextColumn", from, 4);
        assertArrayEquals(new boolean[] {false, false, true, false, false, false, true, false}, next);
        clearNotes();
        a.hepticValue = 1;
        assertArrayEquals(new boolean[] {false, true, false, true, false, true, false, true},
                (boolean[]) surface("getPossibleNextMoves"));
    }

    @Test
    public void notePlacementAlwaysLeavesAWayOnAndNoBadTrap() {
        a = host.createOnly();
        // game % 7 runs the start bar through 1 to 7 twice.
        for (int game = 0; game < 14; game++) {
            clearNotes();
            a.hepticValue = 1 + game % 7;
            surface("putInitialNotes");
            assertTrue((Boolean) surface("isThereAWayThrough"));
            for (int move = 0; move < 12; move++) {
                for (int i = 1; i <= 70; i++) {
                    // Moves every live note one column left and drops those that reach column 1,
                    // as the game does on each move.
                    if (a.noteExist[i] && --a.noteX[i] == 1) {
                        a.noteExist[i] = false;
                    }
                }
                int h = a.hepticValue;
                int to = -1;
                // Tries the bars on each side that are free at column 2 and restores hepticValue
                // after each check. When both have a way through, h + 1 wins because it is tried
                // last.
                for (int r : new int[] {h - 1, h + 1}) {
                    if (r >= 1 && r <= 7 && !host.noteAt(2, r)) {
                        a.hepticValue = r;
                        if ((Boolean) surface("isThereAWayThrough")) {
                            to = r;
                        }
                        a.hepticValue = h;
                    }
                }
                assertTrue("a way on from bar " + h, to != -1);
                a.hepticValue = to;
                surface("addNewNotes");
                assertTrue((Boolean) surface("isThereAWayThrough"));
                // A bad trap is only tested away from the edge bars 1 and 7.
                boolean badTrap = to > 1 && to < 7 && (Integer) surface("checkForBadTrap", false) == 2
                        && (Integer) surface("checkForBadTrap", true) == 1;
                assertFalse(badTrap);
            }
        }
    }

    @Test
    public void notePlacementTriesAgainAfterABadTrapAndStopsAtTheFirstGoodTry() {
        a = host.createOnly();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures System.out to count the "How many" lines; it is restored in finally, so later
        // tests print normally.
        System.setOut(new PrintStream(printed, true));
        try {
            for (int call = 0; call < 40; call++) {
                // From bar 2, notes in bar 3 at columns 5, 7 and 9 keep the way up along the edge
                // to bar 2 at column 10: a note there is a bad trap, one at bar 4 or 6 is not.
                clearNotes();
                note(1, 5, 3, true);
                note(2, 7, 3, true);
                note(3, 9, 3, true);
                a.hepticValue = 2;
                printed.reset();
                surface("addNewNotes");
                // Splitting with limit -1 keeps a trailing empty piece, so the number of pieces
                // minus one is the number of matches.
                int lines = printed.toString().split("How many", -1).length - 1;
                // Each try prints two or four lines: 500 tries print at least 1,000.
                assertTrue("ran on to the cap", lines < 1000);
                assertTrue("no way on", (Boolean) surface("isThereAWayThrough"));
            }
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void aMoveNeedsSixTenthsOfAPitchAndTheEdgeBarsHoldTheDrag() {
        toPlay();
        a.hepticValue = 4;
        // 0.065 of the width is too short to move, and 0.085 moves from bar 4 to bar 3. On bar 1 a
        // drag right does nothing and a drag left moves to 2; on bar 7 a drag left does nothing.
        // Only the two real moves count in totalMoves.
        host.drag(0.5, 0.6, 0.565, 0.6);
        assertEquals(4, a.hepticValue);
        assertEquals(0, a.totalMoves);
        host.drag(0.5, 0.6, 0.585, 0.6);
        assertEquals(3, a.hepticValue);
        assertEquals(1, a.totalMoves);
        a.hepticValue = 1;
        host.drag(0.5, 0.6, 0.6, 0.6);
        assertEquals(1, a.hepticValue);
        host.drag(0.5, 0.6, 0.4, 0.6);
        assertEquals(2, a.hepticValue);
        a.hepticValue = 7;
        host.drag(0.5, 0.6, 0.4, 0.6);
        assertEquals(7, a.hepticValue);
        assertEquals(2, a.totalMoves);
    }

    @Test
    public void timeRunningOutForcesAMoveAndDifficultyRisesWithMoves() {
        toPlay();
        a.hepticValue = 4;
        flick(true);
        assertEquals(5, a.hepticValue);
        // With no further move, time runs out and forces a move of exactly one bar, which also
        // takes 0.1 off blastOffProg: 0.5 becomes 0.4.
        a.blastOffProg = 0.5;
        assertTrue(host.waitFor(() -> a.hepticValue != 5, 3000));
        assertEquals(1, Math.abs(a.hepticValue - 5));
        assertEquals(0.4, a.blastOffProg, 1e-9);
        assertEquals(1, a.difficulty);
        a.hepticValue = 4;
        // At 22 moves the next move raises difficulty to 2, with 1.3 s per move; at 480 moves it
        // is 8, with 0.5 s.
        a.totalMoves = 22;
        flick(true);
        assertEquals(2, a.difficulty);
        // timePerMove is read after a short wait rather than right after the flick.
        host.waitMs(50);
        assertEquals(1.3, a.timePerMove, 1e-9);
        a.totalMoves = 480;
        flick(false);
        assertEquals(8, a.difficulty);
        host.waitMs(50);
        assertEquals(0.5, a.timePerMove, 1e-9);
    }

    @Test
    public void blastOffChargesOnQuickMovesDropsOnSlowOnesAndAForcedMoveEndsIt() {
        toPlay();
        a.hepticValue = 4;
        flick(true);
        a.blastOffProg = 0.5;
        // A quick move adds 0.05 (0.5 becomes 0.55), and a move after a 600 ms pause takes off 0.1
        // (0.55 becomes 0.45).
        flick(false);
        assertEquals(0.55, a.blastOffProg, 1e-9);
        host.waitMs(600);
        flick(true);
        assertEquals(0.45, a.blastOffProg, 1e-9);
        a.blastOffProg = 0.97;
        // Clears sounds heard so far, so only the blast-off move's sound is checked.
        host.takeSounds();
        // 0.97 plus a quick move's 0.05 passes 1: blast-off starts, progress is capped at 1.0 and
        // the bar turns white.
        flick(false);
        assertTrue(host.waitFor(() -> a.blastOffMode, 500));
        assertEquals(1.0, a.blastOffProg, 0);
        assertEquals(Color.WHITE, a.hepticPaint.getColor());
        // Moves up unless already on bar 7. In blast-off a move plays "e" followed by 8 minus the
        // bar, so bar 3 gives "e5".
        flick(a.hepticValue < 7);
        assertTrue(host.takeSounds().contains("e" + (8 - a.hepticValue)));
        assertTrue(host.waitFor(() -> !a.blastOffMode, 4000));
        assertEquals(0.0, a.blastOffProg, 0);
        assertEquals(Color.rgb(43, 194, 252), a.hepticPaint.getColor());
    }

    @Test
    public void transitionSlidesOutSwitchesMenusThenSlidesIn() {
        launchToMenu();
        long start = System.nanoTime();
        // Setting both ends starts a slide from menu 1, main, to menu 5, settings; the time bounds
        // sit a little under 0.3 s and 0.6 s.
        a.transitionfrom = 1;
        a.transitionto = 5;
        // Each half takes 0.3 s: the menus switch after the first, the slide ends after the second.
        assertTrue(host.waitFor(() -> a.settingsMenu, 3000));
        double switched = (System.nanoTime() - start) / 1e9;
        assertFalse(a.mainMenu);
        assertTrue(host.waitFor(() -> a.transitionto == 0, 3000));
        double seconds = (System.nanoTime() - start) / 1e9;
        assertTrue("switched after " + switched, switched > 0.28);
        assertTrue("took " + seconds, seconds > 0.55);
        assertEquals(0, a.transitionfrom);
        assertEquals(0, a.transitionamount[1], 0);
        assertEquals(0, a.transitionamount[5], 0);
        assertEquals(1, a.transitionstage, 0);
    }

    @Test
    public void backKeyTakesTheFirstOpenMenuInItsOrder() {
        a = host.createOnly();
        // Each row opens two neighbouring menus. back picks the first in the order play, score,
        // settings, survey, ad, rate, and slides from its number (2, 4, 5, 7, 6, 8) to main, 1.
        // Only leaving play turns on the video ad button. hasSeenRateMenu keeps score from going
        // to the rate prompt.
        boolean[][] open = {
            {true, true, false, false, false, false}, {false, true, true, false, false, false},
            {false, false, true, true, false, false}, {false, false, false, true, true, false},
            {false, false, false, false, true, true}, {false, false, false, false, false, true}};
        int[] from = {2, 4, 5, 7, 6, 8};
        for (int c = 0; c < open.length; c++) {
            a.loadingMenu = false;
            a.playMenu = open[c][0];
            a.scoreMenu = open[c][1];
            a.settingsMenu = open[c][2];
            a.surveyMenu = open[c][3];
            a.adMenu = open[c][4];
            a.rateMenu = open[c][5];
            a.mainMenu = true;
            a.transitionfrom = 0;
            a.transitionto = 0;
            a.canShowVideoAdButton = false;
            a.hasSeenRateMenu = true;
            assertTrue(back());
            assertEquals(from[c], a.transitionfrom);
            assertEquals(1, a.transitionto);
            assertEquals(c == 0, a.canShowVideoAdButton);
            assertFalse(shadowOf(a).isTaskMovedToBack());
        }
        // With only main open, back is still consumed, but it starts no slide and moves the task
        // to the back.
        a.rateMenu = false;
        a.transitionfrom = 0;
        a.transitionto = 0;
        assertTrue(back());
        assertEquals(0, a.transitionto);
        assertTrue(shadowOf(a).isTaskMovedToBack());
    }

    @Test
    public void ratePromptComesOnceAfterEnoughPlaysAndNotRightAfterAnOffer() {
        a = host.createOnly();
        a.loadingMenu = false;
        a.scoreMenu = true;
        // Fewer plays than playsBeforeRate, or an offer just made, send back from score to main.
        // Otherwise it goes to the rate prompt, 8, once, and saves hasSeenRateMenu, so the next
        // back goes to main again.
        a.playsBeforeRate = 5;
        a.totalPlays = 4;
        back();
        assertEquals(1, a.transitionto);
        a.totalPlays = 5;
        a.wasJustOfferedAd = true;
        back();
        assertEquals(1, a.transitionto);
        a.wasJustOfferedAd = false;
        back();
        assertEquals(8, a.transitionto);
        assertTrue(Host.prefs().getBoolean("hasSeenRateMenu", false));
        back();
        assertEquals(1, a.transitionto);
    }

    @Test
    public void aSignInThatDoesNotAnswerIsGivenUpAfterTheCountdown() {
        launchToMenu();
        long start = System.nanoTime();
        call(a, "signInFunct");
        assertEquals(4, a.keepTryingToConnect);
        // The main looper stands still, so the client's answer does not come: the drawing
        // thread counts down alone, a step each 0.33 s.
        while (a.keepTryingToConnect > 0 && System.nanoTime() - start < 10_000_000_000L) {
            Host.sleep(20);
        }
        assertEquals(0, a.keepTryingToConnect);
        // Four steps of 0.33 s take about 1.32 s, hence the 1.3 s bound; the wait loop gives up
        // after 10 s.
        assertTrue((System.nanoTime() - start) / 1e9 > 1.3);
        host.waitMs(100);
        assertFalse(a.mClient.isConnected());
    }

    @Test
    public void leaderboardOpensOnceAfterSignInThenAtOnceWhileSignedIn() {
        launchToMenu();
        List<Intent> boards = new ArrayList<Intent>();
        // An array, so the lambda can record whether either wait flag was ever set.
        boolean[] waited = new boolean[1];
        long start = System.nanoTime();
        host.tap(0.08, 0.95);
        assertTrue(host.waitFor(() -> {
            boards.addAll(host.takeStarted());
            return !boards.isEmpty();
        }, 5000));
        // After the sign-in, two waits of 0.3 s and 0.5 s come before the board.
        assertTrue((System.nanoTime() - start) / 1e9 > 0.8);
        // The extra 1.5 s shows that the board opens only once per tap.
        host.waitMs(1500);
        boards.addAll(host.takeStarted());
        assertEquals(1, boards.size());
        boards.clear();
        host.tap(0.08, 0.95);
        assertTrue(host.waitFor(() -> {
            waited[0] |= a.timeToSeeBoolean || a.timeToSeeBoolean2;
            boards.addAll(host.takeStarted());
            return !boards.isEmpty();
        }, 5000));
        host.waitMs(1500);
        boards.addAll(host.takeStarted());
        assertEquals(1, boards.size());
        assertFalse("the board waited as after a sign-in", waited[0]);
    }

    @Test
    public void offerShowsFromTheThirdPlaySurveyFirstAndHidesOnceUsed() {
        // At two plays nothing is offered. At three, after a restart, both a survey and an ad are
        // available, and the bottom button opens the survey first. Once it is used, the button
        // hides and its text is gone.
        Host.prefs().edit().putInt("totalPlays", 2).commit();
        launchToMenu();
        host.waitMs(100);
        assertFalse(a.wasJustOfferedAd);
        assertEquals(0, host.count(JobsTest.OFFER_TEXT, 0.2, 0.9, 0.8, 1));
        Host.prefs().edit().putInt("totalPlays", 3).commit();
        host.restart();
        a = host.activity;
        host.toMainMenu();
        host.waitMs(100);
        assertTrue(a.surveyAvailable && a.adAvailable && a.wasJustOfferedAd);
        host.tap(0.5, 0.95);
        assertTrue(host.waitFor(() -> a.surveyMenu && a.transitionto == 0, 2000));
        assertFalse(a.adMenu);
        host.tap(0.5, 0.5);
        assertTrue(host.waitFor(() -> a.mainMenu && a.transitionto == 0, 2000));
        assertTrue(host.waitFor(() -> !a.canShowVideoAdButton, 5000));
        host.waitMs(100);
        assertEquals(0, host.count(JobsTest.OFFER_TEXT, 0.2, 0.9, 0.8, 1));
    }

    @Test
    public void newsletterSendsAtMostFiveRequestsButAlwaysThanks() {
        // With five requests already made, a sixth still thanks the user and counts to 6, but the
        // address never reaches the newsletter.
        Host.prefs().edit().putInt("newlettersMade", 5).commit();
        launchToMenu();
        openSettings();
        host.tap(0.5, 0.36);
        assertTrue(host.waitFor(() -> host.dialog() != null, 1000));
        host.type("sixth@example.com");
        host.button(DialogInterface.BUTTON_POSITIVE);
        host.waitMs(500);
        assertEquals("You have subscribed!", ShadowToast.getTextOfLatestToast());
        assertEquals(6, Host.prefs().getInt("newlettersMade", 0));
        assertFalse(Host.newsletter().emails().contains("sixth@example.com"));
    }

    @Test
    public void newsletterButtonIsOnlyForEnglish() {
        // In French the settings tap opens no newsletter dialog.
        RuntimeEnvironment.setQualifiers("+fr");
        launchToMenu();
        openSettings();
        host.tap(0.5, 0.36);
        host.waitMs(300);
        assertNull(host.dialog());
    }
}
