/*
 * Runs a single-screen Android game in which a token steps between seven rows while notes scroll
 * toward it one column per move; a note in the token's row at column 2 ends the game. The activity
 * keeps all game and menu state in fields. An inner SurfaceView thread loops over frames: it
 * copies touch input staged by the UI thread, steps any screen transition and each active menu
 * method, and posts the frame. Menus change only through transitionfrom and transitionto, which
 * transitionMethod animates before switching the menu flags. The seven best scores live in
 * SharedPreferences and, when signed in, in Play Games app state and a leaderboard; sound, music,
 * ad and survey callbacks only set flags that the drawing thread reads.
 */
package hi.brett.heptic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GestureDetectorCompat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.main.PollFish;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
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
 * Single activity that hosts the drawing surface and handles sound, music, the Play Games client,
 * ads, surveys and the back key. Most menu state is held in the boolean flags below.
 *
 * Main game activity. The MyAwesomeSurface drawing thread loads preferences
 * and assets on its first pass, then each frame handles input flags, music,
 * menus, ads, surveys and highscore sign-in.
 *
 * The activity receives media, sound pool, Google API client and Pollfish callbacks itself.
 */
public class MainActivity extends Activity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, SoundPool.OnLoadCompleteListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, PollfishSurveyReceivedListener, PollfishSurveyNotAvailableListener,
        PollfishSurveyCompletedListener, PollfishClosedListener {
    /**
     * Sample IDs returned by SoundPool.load for the two button clicks; a click plays only once
     * soundReadyTap1 or soundReadyTap2 is set by onLoadComplete.
     */
    private int tap1, tap2;
    /**
     * One SoundPool holds every short sample; it is created in onCreate and released in onDestroy,
     * so no sample may be played after destruction.
     */
    private SoundPool spool;
    private GestureDetectorCompat mDetector;
    /**
     * Looping menu music. It is created silent in onCreate, its volume is ramped by the frame loop
     * while loading, and it is paused and rewound whenever the play menu is active.
     */
    private static MediaPlayer mainMenuPlayer = null;

    /**
     * The drawing surface and the owner of the frame thread; onStart, onResume and onPause drive
     * it through resume() and pause().
     */
    MyAwesomeSurface ourSurfaceView;
    /**
     * Zero until the first valid frame has measured the screen, decoded bitmaps and built paints;
     * run() sets it nonzero at the end of that block so the setup happens once per activity
     * instance.
     */
    double setupDone = 0;
    /**
     * Canvas of the current frame. It is valid only between lockCanvas and unlockCanvasAndPost
     * inside run(), so every drawing helper, such as drawHeptic, must be called from the frame
     * thread during a frame.
     */
    Canvas canvas = null;
    //when the screen is touched. Touch coordinates for each individual tap
    double cw = 0;
    /**
     * cw and ch are the canvas width and height, re-read at the start of every frame, so layout
     * code sees rotations on the next frame.
     */
    double ch = 0;
    /**
     * Bitmap downsampling factor chosen once in setup from the canvas size and physical screen
     * size, then clamped to at least 1.
     */
    double sampleSize = 0;
    /**
     * Longer and shorter canvas side. A square canvas matches neither comparison in run(), so
     * these keep their previous values, which are 0 on the very first frame.
     */
    double cLong = 0;
    double cShort = 0;
    /**
     * The set* flags and set*X/set*Y coordinates are written by onTouchEvent on the UI thread. At
     * the start of each frame run() copies each into the matching on* flag and sX/mX/eX
     * coordinates and clears the set* flag, so a menu method sees one snapshot per frame; run()
     * clears the on* flags at the end of the frame.
     */
    boolean setdown = false;
    boolean ondown = false;
    boolean onup = false;
    boolean setup = false;
    boolean onmove = false;
    boolean setmove = false;
    /**
     * Press position for the current frame. Menu methods zero sX and sY once a press lands on a
     * button, so buttons tested later in the same frame do not also select.
     */
    double sX = 0;
    double sY = 0;
    double mY = 0;
    double mX = 0;
    /**
     * Release position. A button fires only when the release lies inside it while its select flag
     * is set; firing zeros eX and eY, and run() also zeros every coordinate after a release frame.
     */
    double eX = 0;
    double eY = 0;
    /**
     * Values staged by onTouchEvent and copied into sX, mX, eX and their Y partners by the frame
     * loop.
     */
    double setsX = 0;
    double setsY = 0;
    double setmX = 0;
    double setmY = 0;
    double seteX = 0;
    double seteY = 0;
    /**
     * True while the main menu is drawn; only transitionMethod sets or clears it, as with the
     * other menu flags.
     */
    boolean mainMenu = false;
    /**
     * Paint used for all bitmap draws. The settings menu lowers its alpha to 70 for an icon that
     * is off and then restores 255, so later bitmaps in the frame draw opaque.
     */
    Paint hqBit = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Mirrors the persisted notOnCreate preference. onPause and onConnected set it; together with
     * neverAskBeforeInitialSignin and doNotSignIn it decides whether onStart connects by itself.
     */
    boolean notOnCreate = false;

    /**
     * Persisted true after any successful connection and false after the user signs out; onStart
     * reconnects only when this is true.
     */
    boolean neverAskBeforeInitialSignin = false;
    /**
     * Scroll and fling values follow the same staged pattern as touches: MyGestureListener writes
     * the set* fields and run() copies them into onScroll/scrollAmount and onFling/flingAmount for
     * one frame.
     */
    boolean onScroll = false;
    boolean setOnScroll = false;
    double setScrollAmount = 0;
    double scrollAmount = 0;
    boolean onFling = false;
    boolean setOnFling = false;
    double setFlingAmount = 0;
    double flingAmount = 0;
    /**
     * Play Games client carrying the Games and AppStateManager APIs. connect() is asynchronous, so
     * code right after a connect call still sees isConnected() false.
     */
    GoogleApiClient mClient;
    /**
     * Fraction by which the edge color of each background gradient is darkened; with 0.14 a
     * channel of 120 becomes round(120 - 120 * 0.14) = 103.
     */
    double gradientDarkness = 0.14;
    /**
     * Canvas width saved by onConfigurationChanged; run() rebuilds the gradients once the current
     * width differs from it and then resets it to 0.
     */
    double orientationChanged = 0;
    /**
     * When nonzero, bugchecker and bugchecker2 are drawn as numbers near the bottom of every
     * frame.
     */
    double bugchecker = 0;
    double bugchecker2 = 0;
    Paint bugCheckerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Request code passed with the leaderboard intent; onActivityResult takes no action on it.
     */
    int REQUEST_LEADERBOARD = 73170;
    /**
     * Physical screen size in inches; both keep the default of 6 until setup measures the display
     * through DisplayMetrics.
     */
    double screenInchesShort = 6;
    double screenInchesDiagonal = 6;
    /**
     * Sound and music switches, loaded in run() from preferences with a default of true and
     * written back when toggled in the settings menu.
     */
    boolean soundOn = false;
    boolean musicOn = false;
    /**
     * Sample IDs for the three note sets, indexed by row 1 to 7; playMoveSound picks the e set in
     * blast-off mode and the a set otherwise, and playNoteSound uses the p set.
     */
    private int[] aNote = new int[8];
    private int[] eNote = new int[8];
    private int[] pNote = new int[8];
    /**
     * Bitmap sizes start at 1 and are replaced with decoded sizes during setup; layout code
     * divides by or scales from them, so they must not be 0.
     */
    double logoWidth = 1;
    double logoHeight = 1;
    double nonenglishlogoWidth = 1;
    double nonenglishlogoHeight = 1;
    Paint nonenglishlogoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Per-sample playback volumes, 0 to 1, passed to SoundPool.play for both channels; the note
     * arrays are filled with 1 for rows 1 to 7 in onCreate.
     */
    double tap1Volume = 1;
    double tap2Volume = 1;
    double[] aNoteVolume = new double[8];
    double[] eNoteVolume = new double[8];
    double[] pNoteVolume = new double[8];
    /**
     * Full music volume. While loading, the frame loop scales it down by the square of the load
     * fraction.
     */
    double mainMenuPlayerVolume = .3;
    //transitionstage =1 means it's ready to transition, 2 means it's running transition code, 3 means it's ready for stage 4
    //number any menus sequentially so stage has an assoc number
    double transitionstage = 1;
    /**
     * transitionstage drives transitionMethod through stages 1 to 5 (stage 4 slides the new menu
     * in, stage 5 clears everything and returns to 1). transitionfrom and transitionto hold menu
     * numbers 1 to 8, and 0 means no transition; run() calls transitionMethod on every frame while
     * transitionto is not 0, and many handlers only start a transition when both are 0.
     */
    int transitionfrom = 0;
    int transitionto = 0;
    // these are used for screen transitions
    double[] transitionamount = new double[40];
    /**
     * transitionamount is indexed by menu number: 0 means the menu is at rest and 1 means fully
     * slid away, and each menu multiplies its offsets by its own entry. transitionStartTime marks
     * the start of the current half of a transition.
     */
    long transitionStartTime = 0;
    /**
     * Cleared in onPause when music was playing and set again in onStart and onResume; while
     * false, the loading ramp leaves the player's volume alone.
     */
    boolean canSetVolume = true;
    /**
     * Bundle key under which showErrorDialog stores the Play Services error code for
     * ErrorDialogFragment.
     */
    private static final String DIALOG_ERROR = "dialog_error";
    /**
     * True while a connection resolution or error dialog is pending, so onConnectionFailed does
     * not start a second one.
     */
    private boolean mResolvingError = false;
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    /**
     * Reconnect countdown stepped by run() every 0.33 s. signInFunct sets 4: the loop connects at
     * 4, 3 and 2 and disconnects at 1, unless onConnected has set it back to 0 first.
     */
    int keepTryingToConnect = 0;
    long keepTryingToConnectTimer = 0;
    boolean onOpenApp = true;
    /**
     * Set in onResume; mainMenuMethod draws the logo bitmap only when this equals the name set
     * there, and otherwise draws the alternate logo with this text over it.
     */
    String givenAppName = "";
    /**
     * Paint and radius of the highlight circle drawn behind a pressed button; the radius is set in
     * setup to 2.2 times the settings button height.
     */
    Paint mainMenuSelectCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    double mainMenuSelectCircleRadius = 1;
    Paint mainMenuTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Button select flags share one pattern: a press inside sets the flag, dragging outside clears
     * it, and a release inside fires only while the flag is still set.
     */
    boolean highscoresButtonSelect = false;
    boolean mainMenuAdSelect = false;
    boolean playButtonSelect = false;
    Paint buttonTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * True while the game board is active; it is also what keeps the menu music paused.
     */
    boolean playMenu = false;
    /**
     * Set by transitionMethod when entering the play menu; the first play frame resets the level
     * and clears it.
     */
    boolean onLevelStart = false;
    /**
     * Alternate mode with white-on-red paints, the e note samples and fivefold points. It turns on
     * through turnBlastOffModeOn and off on a slow or forced move.
     */
    boolean blastOffMode = false;
    /**
     * Board paints whose colors setPaints chooses for the current mode.
     */
    Paint topBarLeftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint topBarRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint topScoreBoardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint topScoreBoardPaintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint topScoreBoardTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint longBarsBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint longBarsStipes = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint longBarLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint longBarCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint hepticPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set when the blast-off meter fills; run() applies it at the end of the frame by setting
     * blastOffMode and repainting, so the mode changes between frames.
     */
    boolean turnBlastOffModeOn = false;
    /**
     * One paint per row, 1 to 7, created during setup. setPaints dereferences them, so it must not
     * run before setup has finished.
     */
    Paint[] notePaint = new Paint[8];
    /**
     * Horizontal center of the board, set to half the canvas width each play frame.
     */
    double allCenterX = 0;
    int score = 0;
    /**
     * Pixel centers of the board grid, rebuilt every play frame. In landscape playX holds columns
     * 1 to 10 and playY rows 1 to 7; in portrait playX holds rows and playY columns.
     */
    double[] playX = new double[11];
    double[] playY = new double[11];
    /**
     * Note slots run 1 to 70 and index 0 is never used; arrays of size 8 and 11 are indexed from 1
     * in the same way. noteX is the column, with the player at column 2 and new notes entering at
     * column 10; noteY is the row, 1 to 7.
     */
    boolean[] noteExist = new boolean[71];
    /**
     * Each slot is a free cell in the note pool; addThoseNotes takes the lowest slot with
     * noteExist false, and when all 70 are live it adds nothing.
     */
    int[] noteX = new int[71];
    int[] noteY = new int[71];
    /**
     * Drag progress in rows, clamped to -1..1. Its sign maps to a row change differently in
     * landscape and portrait, and it is reset to 0 after every release or committed move.
     */
    double moveProg = 0;
    /**
     * Touch coordinate on the drag axis (Y in landscape, X in portrait) from which moveProg is
     * measured.
     */
    double moveStartVal = 0;
    /**
     * inMove means a drag is being tracked; canMove is false during a forced move and after a
     * loss, which blocks new drags.
     */
    boolean inMove = false;
    boolean canMove = true;
    /**
     * Current row of the player token, 1 to 7; the edge checks in the drag code keep it in that
     * range.
     */
    int hepticValue = 1;
    /**
     * Until the first move the timer bar stays full and no forced move can happen.
     */
    boolean firstMoveMade = false;
    /**
     * Time of the last committed move; the timer bar and the forced move are measured from it.
     */
    long lastMoveTime = System.nanoTime();
    /**
     * Fraction of timePerMove, counted from the last move, in which a move counts as quick and
     * fills the blast-off meter. With 0.3 and 0.7 s, moves within 0.21 s of the previous one are
     * quick.
     */
    double percentRed = 0.3;
    /**
     * Seconds allowed per move before a forced move starts; set each frame from the difficulty
     * table.
     */
    double timePerMove = 0.7;
    /**
     * Share of the move time left, from 1 to 0; during a forced move it instead shows |moveProg|.
     */
    double movePercentLeft = 1;
    /**
     * Direction of a running forced move: 1, -1, or 0 for none.
     */
    int moveUpOrDown = 0;
    long moveUpOrDownStartTime = System.nanoTime();
    /**
     * timeToForceMove is timePerMove / 3.3. tempTimeToForceMove is the duration of the running
     * forced move, scaled to the distance still left when it began.
     */
    double timeToForceMove = 0.35;
    double tempTimeToForceMove = 0.35;
    /**
     * moveProg at the moment a forced move began; the forced animation interpolates from here to
     * ±1.
     */
    double forceMoveStartingProg = 0;
    /**
     * True only during the frame in which a forced move completes; the move commit code treats it
     * like a release, and run() clears it before posting.
     */
    boolean forceMoveUp = false;
    /**
     * Blast-off meter from 0 to 1. Each quick move adds blastOffAddPercent and a slow or forced
     * move takes off twice that, so from empty 20 quick moves in a row fill it.
     */
    double blastOffProg = 0;
    double blastOffAddPercent = 0.05;
    /**
     * Rows of the notes at column 2 after a move, indexed by 8 - noteY so the order matches the
     * sample numbering used elsewhere.
     */
    boolean[] whichNotesToPlay = new boolean[8];
    /**
     * Playing order of the chord: high to low when true. The instant branch flips it after every
     * move.
     */
    boolean whichOrderToPlayNotes = false;
    /**
     * Gap between chord notes. Values of 0.010 s or less make playMenuMethod play all notes at
     * once, which this value does.
     */
    double timeBetweenNotes = 1e-07;
    /**
     * Records whether the last committed move happened in blast-off mode.
     */
    boolean playNotesOnBlastOff = false;
    boolean noNotesToPlay = false;
    boolean playNotes = false;
    long playNotesStartTime = System.nanoTime();
    boolean firstNoteToPlay = false;
    int notesFoundSoFar = 0;
    /**
     * Moves made since blast-off began; it drives the blast-off quick-zone schedule and resets
     * only when the mode turns on from off.
     */
    int movesSinceBlastOffModeStarted = 0;
    /**
     * Rows chosen for new notes, indexed 1 to 7, filled by addRandomNotes and turned into notes by
     * addThoseNotes.
     */
    boolean[] addWhichNotes = new boolean[8];
    int pathIncrementer = 0;
    /**
     * difficulty rises from 1 to 8 with totalMoves and picks the timing table row;
     * difficultyOnBlastOffStart freezes that row for the whole of blast-off mode.
     */
    int difficultyturn = 1;
    int difficulty = 1;
    int totalMoves = 0;
    int difficultyOnBlastOffStart = 1;
    /**
     * Count of SoundPool load callbacks. The loading screen treats 14 as complete even though 23
     * samples are requested, and the value can run past 14.
     */
    int soundLoadProgress = 0;

    /**
     * Back is handled on the UI thread but only sets transition fields and flags that the frame
     * thread acts on. backHandled lets at most one menu mapping apply if flags overlap; from the
     * main or loading menu the task moves to the background with no sound. Otherwise tap1 plays
     * now and run() plays tap2 35 ms later through playBackSound. Returning true consumes the key,
     * so back never finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    boolean playBackKeySound = true;
                    double backHandled = 0;
                    // Leaving the play menu this way also re-enables the ad/survey button on the
                    // main menu.
                    if (playMenu && backHandled == 0) {
                        transitionfrom = 2;
                        transitionto = 1;
                        canShowVideoAdButton = true;
                        backHandled = 1;
                    }
                    // From the score menu back normally goes to the main menu, but it can go once
                    // to the rate menu instead.
                    if (scoreMenu && backHandled == 0) {
                        transitionfrom = 4;
                        transitionto = 1;
                        // The rate menu is offered at most once ever, because hasSeenRateMenu is
                        // persisted, and not after a game that began from a main menu showing the
                        // ad button. With playsBeforeRate 9, the first back press from the score
                        // menu after the ninth loss leads there.
                        if (!wasJustOfferedAd&& !hasSeenRateMenu && totalPlays >= playsBeforeRate) {
                            transitionto = 8;
                            hasSeenRateMenu = true;
                            e.putBoolean("hasSeenRateMenu", true);
                            e.commit();
                        }
                        backHandled = 1;
                    }
                    if(settingsMenu && backHandled == 0){
                        transitionfrom = 5;
                        transitionto= 1;

                        backHandled = 1;
                    }
                    if(surveyMenu && backHandled == 0){
                        transitionfrom = 7;
                        transitionto= 1;

                        backHandled = 1;
                    }
                    if(adMenu && backHandled == 0){
                        transitionfrom = 6;
                        transitionto= 1;

                        backHandled = 1;
                    }
                    if(rateMenu&& backHandled == 0){
                        transitionfrom = 8;
                        transitionto= 1;

                        backHandled = 1;
                    }
                    // Main and loading have no menu behind them, so back sends the whole task to
                    // the background rather than finishing the activity.
                    if((mainMenu || loadingMenu) && backHandled == 0){
                        moveTaskToBack(true);
                        playBackKeySound = false;
                    }
                    // Sound is conditional on the sound switch and on tap1 having loaded; the
                    // second click is left to the frame loop so it can be delayed without blocking
                    // the UI thread.
                    if (playBackKeySound) {
                        if (soundOn) {
                            if(soundReadyTap1) {
                                spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1f);
                                playBackSoundStartTime = System.nanoTime();
                                playBackSound = true;
                            }
                        }
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Leaderboard icon size, replaced with the decoded bitmap size during setup.
     */
    double leaderboardsIconWidth = 1;
    double leaderboardsIconHeight = 1;
    /**
     * The game opens on the loading menu; loadingMenuMethod leaves it once enough sounds have
     * loaded and 2.5 s have passed.
     */
    boolean loadingMenu = true;
    /**
     * Sounds only play once SoundPool reports them loaded and sound is on.
     */
    // some flags to know what things are ready
    boolean soundReadyTap1 = false;
    /**
     * Set together with the other ready flags by onLoadComplete, not per sample.
     */
    boolean soundReadyTap2 = false;
    boolean[] soundReadya = new boolean[8];
    boolean[] soundReadye = new boolean[8];
    boolean[] soundReadyp = new boolean[8];
    Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean arrowDownButtonSelect = false;
    /**
     * Position of the main menu toggle: 0 shows the play button and 1 shows the high-score panel.
     * It is persisted as a float and eased between the two over 0.5 s.
     */
    double triangleProg = 0;
    double triangleMovingStartingProg = 0;
    boolean triangleMoving = false;
    long triangleMoveStartTime = System.nanoTime();
    Paint highscores1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint highscoresPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint highscoresBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Best scores in descending order in slots 1 to 7, with -1 for an empty slot; slot 0 is not
     * used.
     */
    int[] topScore = new int[8];
    /**
     * Set by addPoints when the player lands on a note; the play menu then waits 0.35 s from
     * delayBeforeLossTime before moving to the score menu.
     */
    boolean lost = false;
    long delayBeforeLossTime = System.nanoTime();
    boolean scoreMenu = false;
    double shareIconWidth = 1;
    double shareIconHeight = 1;
    boolean shareIconSelect = false;
    double leaderboardsIconLargeWidth = 1;
    double leaderboardsIconLargeHeight = 1;
    Bitmap logo;
    Bitmap nonenglishlogo;
    Bitmap shareIcon;
    Bitmap leaderboardsIconLarge;
    Bitmap leaderboardsIcon;
    Bitmap gPlusIcon;
    Paint bigScore = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint loadingText = new Paint(Paint.ANTI_ALIAS_FLAG);
    Typeface typefaceRegular;
    Typeface typefaceMedium;
    Typeface typefaceMediumItalic;
    Typeface typefaceBoldItalic;
    Typeface typefaceBlackItalic;
    Bitmap hiBrett;
    double hiBrettWidth = 1;
    double hiBrettHeight = 1;
    /**
     * Leaderboard request that survives sign-in. Tapping a leaderboard button while disconnected
     * sets 10; a successful app-state load lowers it to 1; run() then walks 1, -5, -6, 0 while
     * connected and opens the board about 0.8 s later.
     */
    int wantsToSeeHighscoresAfterSigningIn = 0;
    long timeToSeeHighscores = System.nanoTime();
    boolean timeToSeeBoolean = false;
    long timeToSeeHighscores2 = System.nanoTime();
    boolean timeToSeeBoolean2 = false;
    /**
     * Time the load fraction first reached 0.75, or -1 before then; the loading menu lasts at
     * least 2.5 s after it.
     */
    long gameStartTime = -1;
    Bitmap soundicon;
    double soundiconWidth = 1;
    double soundiconHeight = 1;
    boolean soundButtonSelect = false;
    // these are bitmaps used in this activity
    Bitmap musicicon;
    double musiciconWidth = 1;
    double musiciconHeight = 1;
    boolean musicButtonSelect = false;
    Bitmap gradient;

    double gPlusIconWidth = 1;
    double gPlusIconHeight = 1;

    boolean gPlusButtonSelect = false;
    boolean settingsMenu = false;
    Bitmap blastOffGradient;
    /**
     * Preferences handle refreshed in onStart. The editor e is created in run(), so
     * saveHighscores, the menus and addPoints commit through it only after the frame thread has
     * started.
     */
    SharedPreferences myPrefs2;
    SharedPreferences.Editor e;

    boolean settingsButtonSelect = false;
    // these are sizes of various commonly used graphics
    double settingsButtonHeight = 1;
    double settingsButtonWidth = 1;

    /**
     * Pending second click after a back press, played by the frame loop 35 ms after
     * playBackSoundStartTime.
     */
    boolean playBackSound = false;
    long playBackSoundStartTime = 0;
    /**
     * Persisted true when the user signs out in settings; onStart then skips its automatic
     * connect.
     */
    boolean doNotSignIn = false;
    /**
     * Number of newsletter sign-ups made from this install; only while it is 4 or less is a
     * request actually sent.
     */
    int newlettersMade = 0;
    String enteredEmail = "";
    boolean moregamesButtonSelect = false;
    boolean newsletterButtonSelect = false;
    DisplayMetrics dm;

    Bitmap settingsButton;

    /**
     * Version code of the Play Services package, or -1 when the package is not installed.
     */
    int givenGooglePlayServicesVersion = -1;
    boolean adMenu = false;

    boolean surveyMenu = false;
    /**
     * One-shot flags set by transitionMethod on entering the ad or survey menu; the first frame in
     * that menu shows the ad or survey and clears the flag.
     */
    boolean adMenuStart = false;
    long adMenuStartTime = System.nanoTime();
    boolean surveyMenuStart = false;

    /**
     * adAvailable is refreshed from the ad library on setup and on each return to the main menu;
     * surveyAvailable is driven by the survey callbacks.
     */
    boolean adAvailable = false;
    boolean surveyAvailable = false;

    /**
     * Cleared after an ad or survey has been shown and set again on leaving the play menu with
     * back or after loading, so one ad or survey is offered per visit to the main menu.
     */
    boolean canShowVideoAdButton = true;

    boolean rateMenu = false;
    /**
     * Number of finished games before the rate menu may appear. It is chosen once as a random 5 to
     * 12 and persisted.
     */
    int playsBeforeRate = -1;
    boolean hasSeenRateMenu = false;
    /**
     * Set whenever the main menu draws the ad/survey button and cleared at level start; while set,
     * back from the score menu skips the rate menu.
     */
    boolean wasJustOfferedAd = false;
    int totalPlays = 0;
    Paint rateMenuTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean sureButtonSelect = false;
    boolean nothanksButtonSelect = false;
    /**
     * Persisted count of ads and surveys shown; analytics reports it every fifth game once more
     * than 8 games have been played.
     */
    int totalAdsSurveysWatched = 0;

    /**
     * Builds the objects the frame loop needs before any frame runs: the fullscreen surface, the
     * SoundPool with background loading, the ad library, the gesture detector, silent looping
     * music and the Play Games client. Preferences, fonts and bitmaps are loaded later, on the
     * frame thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The surface is created before setContentView so the window hosts it directly; its frame
        // thread starts only in onStart or onResume.
        ourSurfaceView = new MyAwesomeSurface(this);        //set the ourSurfaceView name of our object
        //to the SurfaceView
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The format is applied both before and after the content view is set.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(ourSurfaceView);
        getWindow().setFormat(PixelFormat.RGBA_8888);

        // Hardware volume keys adjust the music stream, which is also the stream the SoundPool
        // plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // At most 10 samples can sound at once; load completion is reported to onLoadComplete on
        // this activity.
        spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        spool.setOnLoadCompleteListener(this);
        // A missing Play Services package only logs the exception and leaves the version at -1.
        try {
            givenGooglePlayServicesVersion = this.getPackageManager().getPackageInfo("com.google.android.gms",0 /*flags*/ ).versionCode;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // Volumes for rows 1 to 7 of each note set; index 0 stays 0 and is not played.
        aNoteVolume[1] = 1;
        aNoteVolume[2] = 1;
        aNoteVolume[3] = 1;
        aNoteVolume[4] = 1;
        aNoteVolume[5] = 1;
        aNoteVolume[6] = 1;
        aNoteVolume[7] = 1;

        eNoteVolume[1] = 1;
        eNoteVolume[2] = 1;
        eNoteVolume[3] = 1;
        eNoteVolume[4] = 1;
        eNoteVolume[5] = 1;
        eNoteVolume[6] = 1;
        eNoteVolume[7] = 1;

        pNoteVolume[1] = 1;
        pNoteVolume[2] = 1;
        pNoteVolume[3] = 1;
        pNoteVolume[4] = 1;
        pNoteVolume[5] = 1;
        pNoteVolume[6] = 1;
        pNoteVolume[7] = 1;


        // Load all sound effects off the UI thread
        AsyncTask<Void, Void, Boolean> loadSoundsTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {

                // Each load returns an ID at once while decoding goes on inside SoundPool; the
                // sound can play only after onLoadComplete has marked it ready. Loading happens
                // off the UI thread so onCreate does not block on these calls.
                tap1 = spool.load(getApplicationContext(), R.raw.tap1, 1);
                tap2 = spool.load(getApplicationContext(), R.raw.tap2, 1);
                aNote[1] = spool.load(getApplicationContext(), R.raw.a1, 1);
                aNote[2] = spool.load(getApplicationContext(), R.raw.a2, 1);
                aNote[3] = spool.load(getApplicationContext(), R.raw.a3, 1);
                aNote[4] = spool.load(getApplicationContext(), R.raw.a4, 1);
                aNote[5] = spool.load(getApplicationContext(), R.raw.a5, 1);
                aNote[6] = spool.load(getApplicationContext(), R.raw.a6, 1);
                aNote[7] = spool.load(getApplicationContext(), R.raw.a7, 1);
                pNote[1] = spool.load(getApplicationContext(), R.raw.p1, 1);
                pNote[2] = spool.load(getApplicationContext(), R.raw.p2, 1);
                pNote[3] = spool.load(getApplicationContext(), R.raw.p3, 1);
                pNote[4] = spool.load(getApplicationContext(), R.raw.p4, 1);
                pNote[5] = spool.load(getApplicationContext(), R.raw.p5, 1);
                pNote[6] = spool.load(getApplicationContext(), R.raw.p6, 1);
                pNote[7] = spool.load(getApplicationContext(), R.raw.p7, 1);
                eNote[1] = spool.load(getApplicationContext(), R.raw.e1, 1);
                eNote[2] = spool.load(getApplicationContext(), R.raw.e2, 1);
                eNote[3] = spool.load(getApplicationContext(), R.raw.e3, 1);
                eNote[4] = spool.load(getApplicationContext(), R.raw.e4, 1);
                eNote[5] = spool.load(getApplicationContext(), R.raw.e5, 1);
                eNote[6] = spool.load(getApplicationContext(), R.raw.e6, 1);
                eNote[7] = spool.load(getApplicationContext(), R.raw.e7, 1);


                return true;
            }
        };
        // The task returns at once; onLoadComplete reports each sample as it finishes, and those
        // callbacks drive the loading screen.
        loadSoundsTask.execute();
        vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
        // The detector receives every event from onTouchEvent and stages scroll and fling values
        // through MyGestureListener.
        mDetector = new GestureDetectorCompat(this, new MyGestureListener());
        // The player starts with volume 0 so nothing is heard before onStart and the loading ramp
        // raise it.
        mainMenuPlayer = MediaPlayer.create(MainActivity.this, R.raw.song1);
        mainMenuPlayer.setLooping(true);
        mainMenuPlayer.setOnPreparedListener(this);
        mainMenuPlayer.setVolume(0, 0);

        // Built but not connected here; connections come from onStart, signInFunct or the
        // reconnect countdown in run().
        mClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES).
                        addApi(AppStateManager.API).addScope(AppStateManager.SCOPE_APP_STATE)
                .build();

    }

    /**
     * Runs before the frame thread restarts: it reloads the score list and sign-in preferences so
     * the thread sees values changed while the activity was stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        myPrefs2 = getSharedPreferences("myPrefs",
                MODE_PRIVATE);

        mainMenuPlayer.setVolume((float)mainMenuPlayerVolume, (float) mainMenuPlayerVolume);

        // While the loading menu is up the music stays silent here; the frame loop ramps it with
        // load progress.
        if(loadingMenu) mainMenuPlayer.setVolume(0, 0);
        for(int i = 1;i<=7;i++)
        {
            // A missing key gives -1, the empty-slot marker used by the score list.
            topScore[i] = myPrefs2.getInt("topScore"+i,-1);
        }
        // Signing in or out since the drawing thread last read these flags must count here too.
        doNotSignIn = myPrefs2.getBoolean("doNotSignIn", false);
        neverAskBeforeInitialSignin = myPrefs2.getBoolean("neverAskBeforeInitialSignin", false);

        // Only a restart in a process that has already paused once (notOnCreate is set by onPause)
        // reconnects automatically, and only for a user who signed in before and has not signed
        // out.
        if(notOnCreate && !doNotSignIn && neverAskBeforeInitialSignin)
        {
            mClient.connect();
        }
        canSetVolume = true;
        // Starts a new frame thread; onResume also calls resume().
        ourSurfaceView.resume();

    }

    /**
     * Results of started activities, including the leaderboard and connection resolution screens,
     * are not acted on here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    /**
     * Process-wide ad library instance; onPause and onResume forward the lifecycle to it.
     */
    final VunglePub vunglePub = VunglePub.getInstance();

    /**
     * Stops the frame thread first and waits for its current frame, so no frame touches the canvas
     * or game state while paused, then clears input, silences music and disconnects.
     */
    @Override
    protected void onPause() {
        super.onPause();             //call the parent class onpause() MUST do this
        // pause() joins the frame thread, so after this line no frame is running.
        ourSurfaceView.pause();      //calls the pause() in our OWN SurfaceView
        vunglePub.onPause();
        // Clearing press and release coordinates keeps a touch that was in progress from firing a
        // button when the thread restarts.
        sY = 0;
        eY = 0;
        sX = 0;
        eX = 0;

        // Music is silenced rather than paused, and canSetVolume blocks the loading ramp from
        // raising it until onStart or onResume allows it again.
        if (mainMenuPlayer.isPlaying()){
            mainMenuPlayer.setVolume(0, 0);
            canSetVolume = false;
        }
        // The client is disconnected on every pause; onStart may reconnect it later.
        if (mClient.isConnected()) {
            mClient.disconnect();
        }
        // Persisting this flag lets later starts of the activity take the automatic reconnect
        // path.
        notOnCreate = true;
        SharedPreferences myPrefs2 = getSharedPreferences("myPrefs",
                MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs2.edit();
        e.putBoolean("notOnCreate", true);
        e.commit();



    }
    /**
     * Releases the native players; no sample or music call may be made after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mainMenuPlayer.release();
        spool.release();
    }

    /**
     * Restarts the frame thread and the music, and sets up the survey library on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ourSurfaceView.resume();
        vunglePub.onResume();
        sY = 0;
        eY = 0;
        sX = 0;
        eX = 0;
        // Music starts only outside the play menu; the frame loop pauses it again whenever the
        // board is active.
        if(musicOn) {
            if (!mainMenuPlayer.isPlaying() && !playMenu) {
                mainMenuPlayer.start();
            }
        }
        // The survey library is initialised on each resume and reports back through the Pollfish
        // listener methods on this activity.
        PollFish.customInit(MainActivity.this, "YOUR_POLLFISH_API_KEY", Position.BOTTOM_LEFT, 8);
        // mainMenuMethod compares against this exact string to choose which logo to draw.
        givenAppName = "Heptic";
        // Restores full music volume after onPause silenced it; while loading, the frame loop then
        // scales it back down.
        mainMenuPlayer.setVolume((float)mainMenuPlayerVolume, (float) mainMenuPlayerVolume);
        canSetVolume = true;
    }

    /**
     * run() compares this saved width with each frame's canvas width. Once they differ it rebuilds
     * both gradient bitmaps for the new size, cancels a drag in the play menu and resets this to
     * 0; a change that keeps the width leaves the request pending.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Records the surface width at the moment of the change.
        orientationChanged = cw;
    }

	// game mode stuff================================================

	public void playNoteSound(int givenNoteInt) {
		// Plays row givenNoteInt, 1 to 7, from the p note set when sound is on. Unlike
		// playMoveSound it does not check a per-sample ready flag.
		if (soundOn) {
			spool.play(pNote[givenNoteInt], (float) eNoteVolume[givenNoteInt],
					(float) eNoteVolume[givenNoteInt], 1, 0, 1f);
		}
	}

	/**
	 * Builds the blast-off background: the center color is passed unchanged and each edge channel
	 * is reduced by gradientDarkness, e.g. 185 becomes round(185 - 185 * 0.14) = 159. makeGradient
	 * then clamps the 255 values to 250.
	 */
	public void makeBlastOffGradient() {
		blastOffGradient = makeGradient(255,
				(int) Math.round(255 + -255 * gradientDarkness),
				(int) Math.round(185 + -185 * gradientDarkness),
				(int) Math.round(179 + -179 * gradientDarkness), 255, 255, 185,
				179);
	}

	/**
	 * Draws a radial gradient over a new cw by ch bitmap: the gradient2 channels give the color at
	 * the center and the gradient1 channels the color at radius (cShort + cLong) / 2. Arguments
	 * run alpha, red, green, blue. It needs a measured canvas size, so it is only called after a
	 * frame has locked the canvas.
	 */
	public Bitmap makeGradient(double gradient1C0, double gradient1C1,
			double gradient1C2, double gradient1C3, double gradient2C0,
			double gradient2C1, double gradient2C2, double gradient2C3) {
		Bitmap bitmap = Bitmap.createBitmap((int) cw, (int) ch,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

		p.setDither(true);
		p.setAntiAlias(true);

		// Every channel, alpha included, is clamped to the range 0 to 250, so a 255 argument is
		// drawn as 250.
		if (gradient1C0 > 250)
			gradient1C0 = 250;
		if (gradient1C0 < 0)
			gradient1C0 = 0;
		if (gradient1C1 > 250)
			gradient1C1 = 250;
		if (gradient1C1 < 0)
			gradient1C1 = 0;
		if (gradient1C2 > 250)
			gradient1C2 = 250;
		if (gradient1C2 < 0)
			gradient1C2 = 0;
		if (gradient1C3 > 250)
			gradient1C3 = 250;
		if (gradient1C3 < 0)
			gradient1C3 = 0;
		if (gradient2C0 > 250)
			gradient2C0 = 250;
		if (gradient2C0 < 0)
			gradient2C0 = 0;
		if (gradient2C1 > 250)
			gradient2C1 = 250;
		if (gradient2C1 < 0)
			gradient2C1 = 0;
		if (gradient2C2 > 250)
			gradient2C2 = 250;
		if (gradient2C2 < 0)
			gradient2C2 = 0;
		if (gradient2C3 > 250)
			gradient2C3 = 250;
		if (gradient2C3 < 0)
			gradient2C3 = 0;

		// For a 1920 by 1080 canvas the radius is 1500 while the corners lie about 1101 px from
		// the center, so the edge color is never fully reached and the MIRROR tiling never shows.
		double gradientRadius = (cShort + cLong) / 2;

		// radial gradient
		p.setShader(new RadialGradient((float) (cw * .5), (float) (ch * .5),
				(float) gradientRadius, Color.argb((int) gradient2C0,
						(int) gradient2C1, (int) gradient2C2, (int) gradient2C3),
				Color.argb((int) gradient1C0, (int) gradient1C1,
						(int) gradient1C2, (int) gradient1C3),
				Shader.TileMode.MIRROR));

		c.drawPaint(p);
		return bitmap;
	}

	/**
	 * Builds the normal background the same way as makeBlastOffGradient; the edge color becomes
	 * (255, 0, 103, 143) before clamping, from round(120 * 0.86) and round(166 * 0.86).
	 */
	public void makeBlueGradient() {
		gradient = makeGradient(255, 0,
				(int) Math.round(120 + -120 * gradientDarkness),
				(int) Math.round(166 + -166 * gradientDarkness), 255, 0, 120,
				166);
	}

	/**
	 * Fills the player token at the given center: a seven-point polygon scaled by hepticHeight
	 * with a circular hole of radius hepticCircleRadius. It draws on the frame canvas, so it may
	 * only be called during a frame.
	 */
	public void drawHeptic(double givenX, double givenY, double hepticHeight,
			double hepticCircleRadius) {
		// heptic outline points relative to the center, in units of hepticHeight:
		// 0, -0.5 ; 0.411, -0.302 ; 0.514, 0.143 ; 0.229, 0.5 ;
		// -0.229, 0.5 ; -0.514, 0.143 ; -0.411, -0.302
		Path hepticPath = new Path();
		hepticPath.reset();
		hepticPaint.setStyle(Paint.Style.FILL);
		// The circle is added first; because it lies entirely inside the polygon, the even-odd
		// fill set below leaves it as a hole.
		hepticPath.addCircle((float) (givenX), (float) (givenY),
				(float) hepticCircleRadius, Path.Direction.CW);
		hepticPath.moveTo((float) (givenX), (float) (givenY - (.5 * hepticHeight)));
		hepticPath.lineTo((float) (givenX + (0.411 * hepticHeight)),
				(float) (givenY - (0.302 * hepticHeight)));
		hepticPath.lineTo((float) (givenX + (0.514 * hepticHeight)),
				(float) (givenY + (.143 * hepticHeight)));
		hepticPath.lineTo((float) (givenX + (0.229 * hepticHeight)),
				(float) (givenY + (.5 * hepticHeight)));
		hepticPath.lineTo((float) (givenX - (.229 * hepticHeight)),
				(float) (givenY + (.5 * hepticHeight)));
		hepticPath.lineTo((float) (givenX - (0.514 * hepticHeight)),
				(float) (givenY + (0.143 * hepticHeight)));
		hepticPath.lineTo((float) (givenX - (0.411 * hepticHeight)),
				(float) (givenY - (.302 * hepticHeight)));
		hepticPath.close();
		// With even-odd filling, points inside both the circle and the polygon are covered twice
		// and left empty, which cuts the hole.
		hepticPath.setFillType(Path.FillType.EVEN_ODD);
		canvas.drawPath(hepticPath, hepticPaint);
	}

	/**
	 * Sets every board paint for the current blastOffMode. It writes notePaint entries, which
	 * exist only after setup, so callers must run after the first frame.
	 */
	public void setPaints() {
		if (blastOffMode == false) {
			topBarLeftPaint.setARGB(255, 43, 194, 252);
			topBarRightPaint.setARGB(255, 255, 111, 100);
			topScoreBoardPaint.setARGB(255, 0, 93, 129);
			topScoreBoardPaintRed.setARGB(255, 255, 111, 100);
			topScoreBoardTextPaint.setARGB(255, 0, 23, 32);
			longBarsBackground.setARGB(255, 0, 93, 129);
			longBarsStipes.setARGB(255, 0, 138, 190);
			longBarLine.setARGB(255, 255, 117, 75);
			longBarCircle.setARGB(255, 255, 117, 75);
			hepticPaint.setARGB(255, 43, 194, 252);

			// Rows 7 down to 1 get a stepped ramp from one color to another; blast-off mode
			// instead makes every note the same color.
			notePaint[7].setARGB(255, 255, 111, 100);
			notePaint[6].setARGB(255, 255, 115, 83);
			notePaint[5].setARGB(255, 255, 118, 67);
			notePaint[4].setARGB(255, 255, 122, 50);
			notePaint[3].setARGB(255, 255, 126, 33);
			notePaint[2].setARGB(255, 255, 129, 17);
			notePaint[1].setARGB(255, 255, 133, 0);
		}

		if (blastOffMode == true) {
			topBarLeftPaint.setARGB(255, 0, 0, 0);
			topBarRightPaint.setARGB(255, 255, 255, 255);
			topScoreBoardPaint.setARGB(255, 255, 145, 136);
			topScoreBoardPaintRed.setARGB(255, 255, 255, 255);
			topScoreBoardTextPaint.setARGB(255, 255, 255, 255);
			longBarsBackground.setARGB(255, 255, 111, 100);
			longBarsStipes.setARGB(255, 0, 0, 0);
			longBarLine.setARGB(255, 255, 145, 136);
			longBarCircle.setARGB(255, 255, 145, 136);
			hepticPaint.setARGB(255, 255, 255, 255);
			notePaint[7].setARGB(255, 255, 255, 255);
			notePaint[6].setARGB(255, 255, 255, 255);
			notePaint[5].setARGB(255, 255, 255, 255);
			notePaint[4].setARGB(255, 255, 255, 255);
			notePaint[3].setARGB(255, 255, 255, 255);
			notePaint[2].setARGB(255, 255, 255, 255);
			notePaint[1].setARGB(255, 255, 255, 255);
		}
	}

	/**
	 * Runs on the UI thread and only stages data for the frame thread. Down, move and up of the
	 * primary pointer are stored with their set* flags; other actions such as a second finger are
	 * not staged here but still reach the gesture detector. Several moves between two frames
	 * overwrite each other, so a frame sees only the latest position.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking removes the pointer index bits, so pointer-specific actions compare equal to
		// their plain action codes.
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		switch (action & MotionEvent.ACTION_MASK) {
		// touch down code
		case MotionEvent.ACTION_DOWN:
			setsX = event.getX();
			setsY = event.getY();
			setdown = true;
			break;

		// touch move code
		case MotionEvent.ACTION_MOVE:
			setmX = event.getX();
			setmY = event.getY();
			setmove = true;
			break;

		// touch up code
		case MotionEvent.ACTION_UP:
			seteY = event.getY();
			seteX = event.getX();
			setup = true;
			break;
		}

		// The gesture detector sees every event, including those not staged above, and stages
		// scroll and fling values itself.
		mDetector.onTouchEvent(event);

		// Returning true keeps the activity receiving the rest of the gesture.
		return true;
	}

	/**
	 * Nothing waits for preparation; the player comes from MediaPlayer.create, so it is already
	 * prepared when this returns.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {

	}

	/**
	 * The player loops, so completion needs no handling.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	/**
	 * Counts callbacks without looking at sampleId or status, so a failed load counts too. All
	 * ready flags are set together from the callback in which the count before the increment is
	 * already 14, i.e. the fifteenth callback on.
	 */
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		if (soundLoadProgress >= 14) {
			soundReadyTap1 = true;
			soundReadyTap2 = true;
			for (int i = 1; i <= 7; i++) {
				soundReadya[i] = true;
				soundReadye[i] = true;
				soundReadyp[i] = true;
			}
		}
		// This count also drives the loading bar and the music ramp, both of which treat 14 as
		// complete.
		soundLoadProgress++;
	}

	// Google play games...........................................

	@Override
	public void onConnected(Bundle arg0) {
		// Saves that this install has signed in, so later starts reconnect on their own, then
		// merges the cloud score list with the local one and submits the best score. Clearing
		// keepTryingToConnect stops the countdown before it reaches its disconnect step.
		notOnCreate = true;
		SharedPreferences myPrefs2 = getSharedPreferences("myPrefs", MODE_PRIVATE);
		SharedPreferences.Editor e = myPrefs2.edit();
		e.putBoolean("notOnCreate", true);
		e.commit();
		// Clearing doNotSignIn undoes an earlier sign-out now that the user has connected again.
		e.putBoolean("doNotSignIn", false);
		e.commit();
		e.putBoolean("neverAskBeforeInitialSignin", true);
		e.commit();
		saveAndLoadAllHighscores(); // load highscores if any to sort later
		submitAllHighscores();
		// Stopping the countdown here is what keeps its final disconnect step from undoing this
		// connection.
		keepTryingToConnect = 0;
	}

	/**
	 * Nothing is done on suspension; the client reconnects by itself or reports a failure.
	 */
	@Override
	public void onConnectionSuspended(int arg0) {
	}

	/**
	 * Either starts the Play Services resolution flow or records an error code for a dialog, then
	 * holds mResolvingError so only one of these runs at a time.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// This guard stops a second resolution from starting while one is pending. It is cleared
		// by onDialogDismissed, or when the resolution could not be started.
		if (!mResolvingError) {
			if (result.hasResolution()) {
				try {
					mResolvingError = true;
					// The error dialog passes the same request code to Play Services.
					result.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
				} catch (IntentSender.SendIntentException e) {
					// When the resolution intent cannot be sent, the guard is released; only if
					// the client still reports connected is it disconnected and a six-step
					// countdown started, which connects at 6 down to 2 and disconnects at 1 unless
					// onConnected intervenes.
					mResolvingError = false;
					if (mClient.isConnected()) {
						mClient.disconnect();
						keepTryingToConnectTimer = System.nanoTime();
						keepTryingToConnect = 6;
					}
				}
			} else {
				// No resolution exists, so the error code is handed to showErrorDialog and the
				// guard stays set until onDialogDismissed clears it.
				showErrorDialog(result.getErrorCode());
				mResolvingError = true;
			}
		}
	}

	/**
	 * Starts an asynchronous connect plus the countdown that retries connect on the next three
	 * steps and disconnects on the fourth; onConnected zeroes the countdown when a connection
	 * succeeds.
	 */
	private void signInFunct() {
		mClient.connect();
		keepTryingToConnectTimer = System.nanoTime();
		keepTryingToConnect = 4;
	}

	/**
	 * Packs the error code into the fragment's arguments under DIALOG_ERROR, where onCreateDialog
	 * reads it back.
	 */
	private void showErrorDialog(int errorCode) {
		ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
		Bundle args = new Bundle();
		args.putInt(DIALOG_ERROR, errorCode);
		dialogFragment.setArguments(args);
	}

	/**
	 * Static so the framework can recreate it; it turns the stored error code into the Play
	 * Services error dialog, which reports back with REQUEST_RESOLVE_ERROR.
	 */
	public static class ErrorDialogFragment extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState){
			// getArguments() is non-null only when the fragment was built through showErrorDialog,
			// which sets the arguments.
			int errorCode = this.getArguments().getInt(DIALOG_ERROR);
			return GooglePlayServicesUtil.getErrorDialog(errorCode,
					this.getActivity(), REQUEST_RESOLVE_ERROR);
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	}

	/**
	 * Releases the guard set in onConnectionFailed so a later failure can start a new resolution.
	 */
	public void onDialogDismissed() {
		mResolvingError = false;
	}

	/**
	 * Submits the local best score first so the board opened next includes it. It needs a
	 * connected client, which both callers check.
	 */
	private void showHighScoresGplay() {
		submitAllHighscores();
		startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
				mClient, getResources().getString(R.string.leaderboard)),
				REQUEST_LEADERBOARD);
	}

	/**
	 * Loads app-state key 1, which holds the score list as comma-separated integers, merges it
	 * into topScore, writes the merged list back and, for a plain load, saves it locally. The
	 * callback runs later, after the request completes.
	 */
	private void saveAndLoadAllHighscores() {
		AppStateManager.load(mClient, 1).setResultCallback(
				new ResultCallback<AppStateManager.StateResult>() {
					@Override
					public void onResult(AppStateManager.StateResult result) {
						// A result carries either loaded data or a conflict; a loaded result is
						// taken first and the conflict path is used only when there is no loaded
						// result.
						AppStateManager.StateConflictResult conflictResult = result.getConflictResult();
						AppStateManager.StateLoadedResult loadedResult = result.getLoadedResult();
						// if there is a result, proceed to using it.
						if (loadedResult != null) {
							processStateLoaded(loadedResult);
						} else if (conflictResult != null) {
							processStateConflict(conflictResult);
						}
					}

					// Merges each stored token into topScore, lowers a pending leaderboard request
					// to 1 so run() opens the board, and writes the merged list back. A status
					// other than OK skips the merge but the local save below still runs.
					private void processStateLoaded(AppStateManager.StateLoadedResult result) {
						if (result.getStatus().getStatusCode() ==
								GamesStatusCodes.STATUS_OK) {
							String str = "";
							try {
								// The stored bytes are decoded as UTF-8; the list holds only
								// digits, commas and minus signs.
								str = new String(result.getLocalData(), "UTF-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
							// Empty data still triggers a write-back so the cloud gets the local
							// list.
							if(str.length()>0){
								// add the scores if none are duplicates
								for (int i = 0; i <= 7; i++) {
									if (str.length()>0) {
										String sub = str;
										if (str.contains(",")) {
											sub = str.substring(0, str.indexOf(","));
											str = str.substring(str.indexOf(",") + 1);
										}
										// Parsing "120,95,80" takes 120, then 95, then 80 on the
										// third pass; with no comma left str stays "80", so the
										// remaining passes re-parse 80, which the duplicate check
										// drops. Each token must be a decimal integer.
										int givenScore = Integer.parseInt(sub);
										addThisScoreIfNoDuplicate(givenScore);
										// Any stored score confirms a connected, loaded state, so
										// a request of 10 drops to 1 and run() opens the
										// leaderboard once the client reports connected.
										if (wantsToSeeHighscoresAfterSigningIn > 1) {
											wantsToSeeHighscoresAfterSigningIn = 1;
										}
									}
								}
								// Writes the merged list back to key 1 so the cloud copy matches
								// the local one.
								andSubmit();
							}
							else{
								andSubmit();
								if (wantsToSeeHighscoresAfterSigningIn > 1) {
									wantsToSeeHighscoresAfterSigningIn = 1;
								}
							}
						}
						// Persists the merged list to preferences whether or not the load status
						// was OK.
						saveHighscores();
					}

					// Applies the same merge to the conflict's local data and writes the result
					// back with andSubmit; unlike the loaded path, it does not call
					// saveHighscores.
					private void processStateConflict(AppStateManager.StateConflictResult conflictResult) {
						if (conflictResult.getStatus().getStatusCode() ==
								GamesStatusCodes.STATUS_OK) {
							String str = "";
							try {
								str = new String(conflictResult.getLocalData(), "UTF-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
							if(str.length()>0){
								// add the scores if none are duplicates
								for (int i = 0; i <= 7; i++) {
									if (str.length()>0) {
										String sub = str;
										if (str.contains(",")) {
											sub = str.substring(0, str.indexOf(","));
											str = str.substring(str.indexOf(",") + 1);
										}
										int givenScore = Integer.parseInt(sub);
										addThisScoreIfNoDuplicate(givenScore);
										if (wantsToSeeHighscoresAfterSigningIn > 1) {
											wantsToSeeHighscoresAfterSigningIn = 1;
										}
									}
								}
								andSubmit();
							}
							else{
								andSubmit();
								if (wantsToSeeHighscoresAfterSigningIn > 1) {
									wantsToSeeHighscoresAfterSigningIn = 1;
								}
							}
						}
					}
				});
	}

	/**
	 * Encodes slots 1 to 7 as comma-separated integers and writes them to app-state key 1; nothing
	 * is written while slot 1 is -1. For example [120, 95, 80, -1, -1, -1, -1] becomes
	 * "120,95,80,-1,-1,-1,-1", and on reload the -1 tokens are either duplicates or rank below
	 * every real score, so they add nothing.
	 */
	protected void andSubmit() {
		if(topScore[1]!=-1){
			String prog = "";
			// turn scores into string
			prog = prog + topScore[1];
			for (int i = 2; i <= 7; i++) {
				prog = prog + "," + topScore[i];
			}
			// encode highscores
			byte[] my_app_state = prog.getBytes();
			// The update is sent without waiting for a result.
			AppStateManager.update(mClient, 1, my_app_state);
		}
	}

	/**
	 * Skips a score equal to any stored one, so two games with the same score keep a single entry;
	 * a -1 token is dropped as long as an empty slot remains.
	 */
	protected void addThisScoreIfNoDuplicate(int givenScore) {
		boolean isThereADuplicate = false;
		for (int i = 1; i <= 7; i++) {
			if (topScore[i] == givenScore) {
				isThereADuplicate = true;
			}
		}
		if (!isThereADuplicate) {
			addToHighscoreList(givenScore);
		}
	}

	/**
	 * Inserts into the descending list at the first slot whose score is lower or empty, shifting
	 * the rest down and dropping slot 7. Inserting 25 into [50, 30, 20, -1, ...] gives [50, 30,
	 * 25, 20, -1, ...]; a score equal to a stored one goes below it, and a score lower than seven
	 * stored ones is not added.
	 */
	private void addToHighscoreList(int givenPoints) {
		boolean stopper = false;
		for (int i = 1; i <= 7; i++) {
			if ((givenPoints > topScore[i] || topScore[i] == -1) && !stopper) {
				for (int j = 7; j > i; j--) {
					topScore[j] = topScore[j - 1];
				}
				// The stopper flag makes the insertion happen at most once, at the first
				// qualifying slot.
				topScore[i] = givenPoints;
				stopper = true;
			}
		}
	}

	/**
	 * Writes slots 1 to 7 to preferences through the editor created in run(), so it must not be
	 * called before the frame thread has started.
	 */
	private void saveHighscores() {
		for (int i = 1; i <= 7; i++) {
			// Committing inside the loop stores each slot as it is written.
			e.putInt("topScore" + i, topScore[i]);
			e.commit();
		}
	}

	private void submitAllHighscores(){
		// A -1 in slot 1 means the list is empty, so no score is submitted.
		if(topScore[1]!=-1){
			// Only slot 1, the best score, is sent to the leaderboard.
			Games.Leaderboards.submitScore(mClient, getResources().getString(R.string.leaderboard),
					topScore[1]);
		}
	}

	/**
	 * Called by the survey library when a survey is finished: it returns to the main menu, hides
	 * the ad/survey button until it is re-enabled, clears both availability flags and logs an
	 * analytics event with the survey price as its value.
	 */
	@Override
	public void onPollfishSurveyCompleted(boolean playfulSurveys, int surveyPrice) {
		transitionfrom = 7;
		transitionto = 1;
		// The button comes back only after leaving the play menu with back or after the loading
		// screen.
		canShowVideoAdButton = false;

		adAvailable = false;
		surveyAvailable = false;

		// Surveys of the playful kind are logged under a separate event name; both branches send
		// the same price.
		if (playfulSurveys) {
			EasyTracker easyTracker2 = EasyTracker
					.getInstance(ourSurfaceView.getContext());
			easyTracker2
					.send(MapBuilder
							.createEvent(
									"onPollfishSurveyCompleted_Playful",
									"onPollfishSurveyCompleted_Playful_Price="
											+ surveyPrice,
									"onPollfishSurveyCompleted_Playful_Price="
											+ surveyPrice, (long) (surveyPrice))
							.build());
		} else {
			EasyTracker easyTracker2 = EasyTracker
					.getInstance(ourSurfaceView.getContext());
			easyTracker2
					.send(MapBuilder
							.createEvent(
									"onPollfishSurveyCompleted",
									"onPollfishSurveyCompleted_Price="
											+ surveyPrice,
									"onPollfishSurveyCompleted_Price="
											+ surveyPrice, (long) (surveyPrice))
							.build());
		}
	}

	/**
	 * Records that no survey is on offer, so the main menu falls back to the video ad if one is
	 * playable.
	 */
	@Override
	public void onPollfishSurveyNotAvailable() {
		EasyTracker easyTracker2 = EasyTracker.getInstance(ourSurfaceView.getContext());
		easyTracker2
				.send(MapBuilder
						.createEvent("No_Pollfish_Survey_Available",
								"No_Pollfish_Survey_Available",
								"No_Pollfish_Survey_Available", 0L)
						.build());
		surveyAvailable = false;
	}

	/**
	 * Makes the main menu offer the survey, which takes precedence over a video ad.
	 */
	@Override
	public void onPollfishSurveyReceived(boolean playfulSurveys, int surveyPrice) {
		surveyAvailable = true;
		EasyTracker easyTracker2 = EasyTracker.getInstance(ourSurfaceView.getContext());
		easyTracker2
				.send(MapBuilder
						.createEvent(
								"onPollfishSurvey_Recieved",
								"onPollfishSurvey_Recieved",
								"onPollfishSurvey_Recieved",
								0L).build());
	}

	/**
	 * Returning from a closed survey goes to the main menu; only adAvailable is cleared here, and
	 * it is refreshed when the main menu is entered.
	 */
	@Override
	public void onPollfishClosed() {
		transitionfrom = 7;
		transitionto = 1;
		adAvailable = false;
	}

    /**
     * Drawing thread for the whole game. Each pass of run() locks the canvas, applies
     * pending input, advances every menu and timer, and posts one frame. The drawing methods
     * below use the outer activity's canvas and touch state.
     */
    public class MyAwesomeSurface extends SurfaceView implements Runnable {
		/**
		 * Loop flag for the frame thread; pause() clears it and then waits for the thread to end.
		 */
		boolean isRunning = false;
		Thread ourThread = null;
		/**
		 * Holder of this surface; each frame checks that its surface is valid before locking the
		 * canvas.
		 */
		SurfaceHolder ourHolder = getHolder();

		public MyAwesomeSurface(Context context) {
			super(context);

		}

		/**
		 * Stops the loop and waits for the last frame to post. It expects a thread started by
		 * resume(); an interrupted join only logs and the reference is dropped anyway.
		 */
		public void pause() {
			isRunning = false;
			try {
				// Joining keeps lifecycle code from running while a frame still holds the canvas.
				ourThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ourThread = null;
		}

		/**
		 * Starts a new frame thread; each start runs the preference and font loading at the top of
		 * run() again.
		 */
		public void resume() {
			isRunning = true;
			ourThread = new Thread(this);
			ourThread.start();
		}

					/**
					 * Frame thread body. Before the loop it opens the preferences editor, loads
					 * fonts and reads the saved switches, counters and menu toggle; the loop then
					 * renders frames while isRunning holds, doing the one-time setup on the first
					 * valid surface.
					 */
					@SuppressLint("NewApi")
					@Override public void run(){
						// The same preferences file is used everywhere; the editor made here is
						// the shared e that other methods commit through.
						final SharedPreferences myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
						e = myPrefs.edit();
						hqBit.setDither(true);hqBit.setAntiAlias(true);
						// Fonts come from asset files; they must load before setup assigns them to
						// the paints.
						typefaceRegular = Typeface.createFromAsset(getAssets(),"ROBOTO-REGULAR.TTF");
						typefaceMedium = Typeface.createFromAsset(getAssets(),"ROBOTO-MEDIUM.TTF");
						typefaceMediumItalic = Typeface.createFromAsset(getAssets(),"ROBOTO-MEDIUMITALIC.TTF");
						typefaceBoldItalic = Typeface.createFromAsset(getAssets(),"ROBOTO-BOLDITALIC.TTF");
						typefaceBlackItalic = Typeface.createFromAsset(getAssets(),"ROBOTO-BLACKITALIC.TTF");
						soundOn = myPrefs.getBoolean("soundOn", true);
						musicOn = myPrefs.getBoolean("musicOn", true);
						notOnCreate = myPrefs.getBoolean("notOnCreate", false);
						doNotSignIn = myPrefs.getBoolean("doNotSignIn", false);
						neverAskBeforeInitialSignin = myPrefs.getBoolean("neverAskBeforeInitialSignin", false);
						hasSeenRateMenu = myPrefs.getBoolean("hasSeenRateMenu", false);
						newlettersMade = myPrefs.getInt("newlettersMade", 0);
						totalPlays = myPrefs.getInt("totalPlays", 0);
						// A stored -1 marks "not chosen yet": Math.round(random * 7) gives 0 to 7,
						// so the threshold is 5 to 12 and is saved at once so it stays fixed.
						playsBeforeRate = myPrefs.getInt("playsBeforeRate", -1);
						if(playsBeforeRate == -1){
							playsBeforeRate = (int) (Math.round(Math.random()*7)+5);
							e.putInt("playsBeforeRate", playsBeforeRate);
							e.commit();
						}
						totalAdsSurveysWatched = myPrefs.getInt("totalAdsSurveysWatched", 0);
						// Restores the menu toggle; the starting value for the next animation is
						// kept in step so the first toggle eases from here.
						triangleProg = myPrefs.getFloat("triangleProg", 0f);
						triangleMovingStartingProg = triangleProg;
						 this.getHolder().setFormat(PixelFormat.RGBA_8888);
							// When the surface is not valid the loop skips drawing and keeps
							// checking isRunning.
							while(isRunning){
								if(ourHolder.getSurface().isValid()){
									// Everything between lock and unlock draws on this canvas; it
									// is posted once at the end of the block.
									canvas = ourHolder.lockCanvas();
									cw = canvas.getWidth();ch = canvas.getHeight();
									// A square canvas matches neither test, so cLong and cShort
									// keep their previous values.
									if(cw > ch){cLong = cw;cShort = ch;}
									if(cw < ch){cLong = ch;cShort = cw;}
									// One-time setup on the first valid surface. setupDone becomes
									// nonzero at the end of this block, so it never runs again.
									if(setupDone == 0){
										if(cw > ch){
											// Bitmap downsampling factor. Landscape 1920x1080:
											// 336/108 = 3.11, plus 1920*.0013 = 2.50, gives 5.61,
											// truncated to 5. After the -3 below this is 2. A
											// square canvas matches neither branch, so sampleSize stays
											// 0 and is clamped to 1.
											if(cw >= 400){sampleSize = (int) ((336/(ch*.1))+(cw*.0013));}
											else{sampleSize = (int) ((336/(ch*.1))-(cw*.0082));}
										}
										// Portrait uses the same formula with the sides swapped.
										// For 720 by 1280: 336 / 72 = 4.67 plus 1280 * 0.0013 =
										// 1.66 gives 6.33, truncated to 6, and 3 after the
										// subtraction below.
										if(ch > cw){
											if(ch >= 400){sampleSize = (int) ((336/(cw*.1))+(ch*.0013));}
											else{sampleSize = (int) ((336/(cw*.1))-(ch*.0082));}
										}
										// sampleSize shrinks decoded bitmaps by this factor; a
										// larger value gives smaller images.
										sampleSize -= 3;
										dm = new DisplayMetrics();
								        getWindowManager().getDefaultDisplay().getMetrics(dm);
								        // Physical width and height in inches from pixel counts
								        // and dots per inch; the shorter one later sets the bottom
								        // margin in play.
								        double x = dm.widthPixels/dm.xdpi;
								        double y = dm.heightPixels/dm.ydpi;
								        screenInchesDiagonal = Math.sqrt(Math.pow(x,2) + Math.pow(y,2));
								        screenInchesShort = x;
								        if(y < screenInchesShort){screenInchesShort = y;}
								        // Small phones get one less: 480 by 800 portrait gives
								        // int(7 + 1.04) = 8, minus 3 is 5, and with a diagonal
								        // under 5 inches and a long side under 900 it becomes 4.
								        if(screenInchesDiagonal < 5 && cLong < 900){sampleSize -= 1;}
								        // The clamp keeps the sample size valid however small the
								        // formula makes it.
								        if(sampleSize < 1){sampleSize = 1;}
										BitmapFactory.Options options = new BitmapFactory.Options();
									    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
									    options.inDither = true;
									    // Density scaling is turned off, so sampleSize alone sets the
									    // decoded size.
									    options.inScaled = false;
									    // Purgeable decoding lets the platform reclaim bitmap
									    // pixel memory and decode again when needed.
									    options.inPurgeable = true;
									    // The decoder uses a power of two not larger than this
									    // value, so a factor of 5 decodes at a quarter of the
									    // size.
									    options.inSampleSize = (int) (sampleSize);
									    // Gradients are built only now, because makeGradient needs
									    // the measured canvas size.
									    makeBlueGradient();
									    makeBlastOffGradient();
									    logo = BitmapFactory.decodeResource(getResources(),R.drawable.logo,options);
									    logoWidth = logo.getWidth();logoHeight = logo.getHeight();
									    nonenglishlogo = BitmapFactory.decodeResource(getResources(),R.drawable.nonenglishlogo,options);
									    nonenglishlogoWidth = nonenglishlogo.getWidth();nonenglishlogoHeight = nonenglishlogo.getHeight();
									    settingsButton = BitmapFactory.decodeResource(getResources(),R.drawable.settingsbutton,options);
									    settingsButtonHeight = settingsButton.getHeight();settingsButtonWidth = settingsButton.getWidth();
									    leaderboardsIcon = BitmapFactory.decodeResource(getResources(),R.drawable.leaderboardsicon,options);
									    leaderboardsIconHeight = leaderboardsIcon.getHeight();leaderboardsIconWidth = leaderboardsIcon.getWidth();
									    shareIcon = BitmapFactory.decodeResource(getResources(),R.drawable.shareicon,options);
									    shareIconHeight = shareIcon.getHeight();shareIconWidth = shareIcon.getWidth();
									    leaderboardsIconLarge = BitmapFactory.decodeResource(getResources(),R.drawable.leaderboardsiconlarge,options);
									    leaderboardsIconLargeWidth = leaderboardsIconLarge.getWidth();leaderboardsIconLargeHeight = leaderboardsIconLarge.getHeight();
									    hiBrett = BitmapFactory.decodeResource(getResources(),R.drawable.hibrett,options);
									    // For English locales this alternate bitmap replaces the
									    // one decoded just above.
									    if(getResources().getConfiguration().locale.getLanguage().toLowerCase().startsWith("en")){
									    	hiBrett = BitmapFactory.decodeResource(getResources(),R.drawable.hibrettenglish,options);
									    }
									    hiBrettWidth = hiBrett.getWidth();hiBrettHeight = hiBrett.getHeight();
									    soundicon = BitmapFactory.decodeResource(getResources(),R.drawable.soundicon,options);
									    soundiconWidth = soundicon.getWidth();soundiconHeight = soundicon.getHeight();
									    musicicon = BitmapFactory.decodeResource(getResources(),R.drawable.musicicon,options);
									    musiciconWidth = musicicon.getWidth();musiciconHeight = musicicon.getHeight();
									    gPlusIcon = BitmapFactory.decodeResource(getResources(),R.drawable.gplusicon,options);
									    gPlusIconWidth = gPlusIcon.getWidth();gPlusIconHeight = gPlusIcon.getHeight();
									    // Text sizes are tied to screen size or to decoded bitmap
									    // sizes, so they scale with sampleSize along with the
									    // images.
									    bugCheckerPaint.setTextSize((float)(cShort*.045));
									    bugCheckerPaint.setTypeface(typefaceMediumItalic);
									    bugCheckerPaint.setARGB(255, 7, 186, 255); 
									    bugCheckerPaint.setTextAlign(Align.CENTER);
									    nonenglishlogoPaint.setTextSize((float)(nonenglishlogoHeight*.33));
									    nonenglishlogoPaint.setTypeface(typefaceBoldItalic);
									    nonenglishlogoPaint.setARGB(255, 43, 194, 252); 
									    nonenglishlogoPaint.setTextAlign(Align.CENTER);
									    mainMenuTextPaint.setTextSize((float)(settingsButtonHeight*.55));
									    mainMenuTextPaint.setTypeface(typefaceMediumItalic);
									    mainMenuTextPaint.setARGB(255, 0, 78, 108); 
									    mainMenuTextPaint.setTextAlign(Align.CENTER);
									    buttonTextPaint.setTextSize((float)(settingsButtonHeight*.59));
									    buttonTextPaint.setTypeface(typefaceMediumItalic);
									    buttonTextPaint.setARGB(255, 43, 194, 252); 
									    buttonTextPaint.setTextAlign(Align.CENTER);
									    highscores1Paint.setTypeface(typefaceRegular);
									    highscores1Paint.setARGB(255, 43, 194, 252); 
									    highscores1Paint.setTextAlign(Align.CENTER);
									    highscoresPaint.setTypeface(typefaceMedium);
									    highscoresPaint.setTextAlign(Align.CENTER);
									    bigScore.setTextSize((float)(shareIconHeight*1.7));
									    bigScore.setTypeface(typefaceRegular);
									    bigScore.setARGB(255, 43, 194, 252); 
									    bigScore.setTextAlign(Align.CENTER);
									    loadingText.setTextSize((float)(shareIconHeight*.7));
									    loadingText.setTypeface(typefaceMediumItalic);
									    loadingText.setARGB(255, 0, 120, 166); 
									    loadingText.setTextAlign(Align.CENTER);
									    rateMenuTextPaint.setTypeface(typefaceMediumItalic);
									    rateMenuTextPaint.setARGB(255, 43, 194, 252); 
									    rateMenuTextPaint.setTextAlign(Align.CENTER);
									    topScoreBoardTextPaint.setTypeface(typefaceMediumItalic);
									    topScoreBoardTextPaint.setTextAlign(Align.CENTER);
									    mainMenuSelectCirclePaint.setARGB(255,0,99,137); 
									    // The highlight circle is 2.2 times the settings button
									    // height, so it tracks the decoded bitmap size.
									    mainMenuSelectCircleRadius = settingsButtonHeight*2.2;
									    // The note paints first exist here; setPaints and the play
									    // menu depend on them.
									    for(int i = 1; i <= 7; i++){
									    	notePaint[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
									    }
									    // First reading of whether an ad can be shown;
									    // transitionMethod refreshes it on each return to the main
									    // menu.
									    adAvailable = vunglePub.isAdPlayable();
										setupDone = 2;
									}
									// Copy staged input into per-frame flags. A down and an up
									// staged in the same frame are both seen, so a quick tap can
									// press and release a button within one frame.
									if(setdown){
										ondown = true;
										sX = setsX;sY = setsY;
										setdown = false;
									}
									if(setmove){
										onmove = true;
										mX = setmX;mY = setmY;
										setmove = false;
									}
									if(setup){
										onup = true;
										eX = seteX;eY = seteY;
										setup = false;
									}
									if(setOnScroll){
										onScroll = true;
										scrollAmount = setScrollAmount;
										setOnScroll = false;
									}
									if(setOnFling){
										onFling = true;
										flingAmount = setFlingAmount;
										setOnFling = false;
									}
									// Solid fill behind the gradient bitmap.
									canvas.drawARGB(255, 0, 120, 166);
									
									// The blast-off background shows only during play in blast-off
									// mode; everywhere else the normal gradient is drawn.
									if(blastOffMode && playMenu){canvas.drawBitmap(blastOffGradient,0,0,hqBit);}
									else{canvas.drawBitmap(gradient,0,0,hqBit);}
									// A width change rebuilds both gradients; in play it also
									// cancels any drag so the board is laid out from scratch on
									// the new size.
									if(orientationChanged != 0 && orientationChanged != cw){
										makeBlueGradient();
										makeBlastOffGradient();
										if(playMenu){moveProg = 0;inMove = false;}
										orientationChanged = 0;
									}
									// Transitions advance before the menus draw, so menus read
									// this frame's transitionamount values.
									if(transitionto != 0){
										transitionMethod();
									}
									// Music plays outside the board and is paused and rewound on
									// it; neither happens during a transition, so the switch lands
									// after the new menu is active.
									if(musicOn && !playMenu && !mainMenuPlayer.isPlaying() && transitionto == 0){mainMenuPlayer.start();}
									if(musicOn && playMenu && mainMenuPlayer.isPlaying() && transitionto == 0){mainMenuPlayer.pause();mainMenuPlayer.seekTo(0);}
									// While loading, volume follows the square of the load
									// fraction times 0.8: with 7 of 14 loaded, 0.5 * 0.5 * 0.8 =
									// 0.2, so volume is 0.3 * 0.2 = 0.06. While canSetVolume is
									// false the player is left as it is.
									if(loadingMenu || !canSetVolume){
											double givenP = soundLoadProgress / 14.0;
										   if(givenP > 1.0){givenP = 1;}
										   if(givenP < 0.0){givenP = 0;}
										   givenP = givenP*givenP*0.8;
										   if(canSetVolume){mainMenuPlayer.setVolume((float) (mainMenuPlayerVolume*givenP) ,(float)  (mainMenuPlayerVolume*givenP));}
									}else{mainMenuPlayer.setVolume( (float) (mainMenuPlayerVolume) , (float) (mainMenuPlayerVolume));}
									// Menus run in this order each frame, so later ones draw over
									// earlier ones during a transition.
									if(loadingMenu){loadingMenuMethod();}
									if(scoreMenu){scoreMenuMethod();}
									if(settingsMenu){settingsMenuMethod();}
									// On the first frame of the survey menu the survey is shown
									// and the count saved; after that any press starts the return
									// to the main menu.
									if(surveyMenu){
										if(surveyMenuStart){
											PollFish.show();
									totalAdsSurveysWatched+=1;
								    e.putInt("totalAdsSurveysWatched",totalAdsSurveysWatched);
								    e.commit();
							    	surveyMenuStart = false;
										}
										// Only a press while no transition runs returns to the
										// main menu.
										if(ondown && transitionfrom == 0 && transitionto == 0){
											transitionfrom = 7;
											transitionto = 1;
										}
									}
									// On the first frame of the ad menu the ad library's sound
									// follows the sound and music switches, the music is paused
									// and rewound, and the ad is started and counted.
									if(adMenu){
										if(adMenuStart){
											AdConfig config = vunglePub.getGlobalAdConfig();
											config.setOrientation(Orientation.autoRotate);
											if(musicOn || soundOn){
												config.setSoundEnabled(true);
											}else{config.setSoundEnabled(false);}
											// This timestamp starts the one-second wait after
											// which the menu gives way to the main menu.
											adMenuStartTime = System.nanoTime();
											if(musicOn){
												if(mainMenuPlayer.isPlaying()){
										            mainMenuPlayer.pause() ;
										            mainMenuPlayer.seekTo(0);
											    }
											}
											// The ad library takes over the screen;
											// transitionMethod restarts the music when the ad menu
											// is left.
											vunglePub.playAd();
									totalAdsSurveysWatched+=1;
								    e.putInt("totalAdsSurveysWatched",totalAdsSurveysWatched);
								    e.commit();
							    	adMenuStart = false;
										}
										// One second after the ad starts the menu returns to the
										// main menu and the ad button is hidden until it is
										// re-enabled.
										if(transitionfrom == 0 && transitionto == 0 && (System.nanoTime()-adMenuStartTime) / 1000000000.0 > 1){
							    			adAvailable = false;
							    			transitionfrom = 6;
							    			transitionto = 1;
							    			canShowVideoAdButton = false;
										}
									}
									if(rateMenu){
										rateMenuMethod();
									}
									// Plays the second click of a back press 35 ms after the
									// first; the flag is cleared even when sound is off.
									if(playBackSound){
									    double delayTime = .035;
									    if((System.nanoTime()-playBackSoundStartTime) / 1000000000.0 >= delayTime){ 
									    	if(soundOn){spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);}
											playBackSound = false;
									    }
									}
									if(mainMenu){
										mainMenuMethod();
									}
									if(playMenu){
										playMenuMethod();
									}
									// These three checks run in reverse order of the chain, so
									// each step takes its own frame: 1 becomes -5, then -6 with a
									// timer started, then 0.
									if(wantsToSeeHighscoresAfterSigningIn == -6 && mClient.isConnected()){wantsToSeeHighscoresAfterSigningIn = 0;}
									if(wantsToSeeHighscoresAfterSigningIn == -5 && mClient.isConnected()){wantsToSeeHighscoresAfterSigningIn = -6;timeToSeeHighscores = System.nanoTime();timeToSeeBoolean = true;}
									if(wantsToSeeHighscoresAfterSigningIn == 1 && mClient.isConnected()){wantsToSeeHighscoresAfterSigningIn = -5;}
									// Two timers follow: 0.3 s after the chain starts the second
									// timer is set, and 0.5 s later the leaderboard opens if the
									// client is still connected.
									if(timeToSeeBoolean2){
										if((System.nanoTime()-timeToSeeHighscores2) / 1000000000.0 >= .5){
											if(mClient.isConnected()){showHighScoresGplay();}
											timeToSeeBoolean2 = false;
										}
									}
									if(timeToSeeBoolean){
										if((System.nanoTime()-timeToSeeHighscores) / 1000000000.0 >= .3){
											timeToSeeBoolean2 = true;
											timeToSeeHighscores2 = System.nanoTime();
											timeToSeeBoolean = false;
										}
									}
									// Blast-off turns on here, after the play menu has drawn, so
									// the new paints take effect from the next frame.
									if (turnBlastOffModeOn){
										blastOffMode = true;
										setPaints();
										turnBlastOffModeOn = false;
									}
									// Advances the reconnect countdown once every 0.33 s.
									if(keepTryingToConnect > 0){
										if((System.nanoTime()-keepTryingToConnectTimer) / 1000000000.0 > .33){
											if(keepTryingToConnect == 1 ){mClient.disconnect();}
											if(keepTryingToConnect == 2 ){mClient.connect();}
											if(keepTryingToConnect >= 3 ){mClient.connect();}
											keepTryingToConnectTimer = System.nanoTime();
											keepTryingToConnect-=1;
										}
									}
									// Debug values drawn only when set to something other than 0.
									if(bugchecker != 0){canvas.drawText(bugchecker+"",(float)(cw*.29),(float)(ch*.995),bugCheckerPaint);}
						            if(bugchecker2 != 0){canvas.drawText(bugchecker2+"",(float)(cw*.71),(float)(ch*.995),bugCheckerPaint);}
						            // forceMoveUp is meant for the frame in which a forced move
						            // completes, so it is cleared before the next frame.
						            forceMoveUp = false;
									if(ondown)	{ondown = false;}
									// After a release every coordinate goes back to 0, so later
									// frames do not see a stale release or drag.
									if(onup){onmove = false;onup = false;sX = 0;mX = 0;eX = 0;sY = 0;mY = 0;eY = 0;}
									if(onScroll){onScroll = false;}
									if(onFling){onFling = false;}
									// Posting ends the frame; the canvas field must not be drawn
									// on again until the next lock.
									ourHolder.unlockCanvasAndPost(canvas);
								}
							}
				 }

        /**
         * One frame of play: reset the level if needed, handle loss, run the move timer and any
         * forced move, pick timing from the difficulty, lay out the board from screen metrics,
         * draw the timer and score, turn a drag into moveProg, commit a move on release or forced
         * completion, play its notes, and draw the board in landscape or portrait.
         */
        private void playMenuMethod()
        {
        if (onLevelStart) {
            // Level start empties the note pool before the first notes are placed.
            for (int i = 1; i <= 70; i++) {
                noteExist[i] = false;
            }
            // floor(random * 7) + 1 gives a starting row of 1 to 7.
            hepticValue = (int) (Math.round(Math.floor(Math.random() * 7.0)) + 1);
            putInitialNotes();

            pathIncrementer = 0;
            moveProg = 0.0;
            moveStartVal = 0.0;
            inMove = false;
            canMove = true;
            firstMoveMade = false;
            score = 0;
            blastOffProg = 0.0;
            blastOffMode = false;
            playNotes = false;
            difficulty = 1;
            difficultyOnBlastOffStart = 1;
            totalMoves = 0;
            lost = false;
            wasJustOfferedAd = false;

            onLevelStart = false;
        }

        // After a loss the board stays up for 0.35 s before the score menu; the transition fields
        // are set on every frame of that wait, which restarts nothing while a transition is
        // running.
        if (lost) {
            if ((System.nanoTime() - delayBeforeLossTime) / 1000000000.0 >= 0.35) {
                transitionfrom = 2;
                transitionto = 4;
            }
        }

            //first work on forcing a move up....................................................................................

            if (firstMoveMade) {
                // Share of move time left: with timePerMove 0.7 and 0.35 s since the last move
                // this is 0.5, and it goes negative once the time is up.
                movePercentLeft = 1.0 - ((System.nanoTime() - lastMoveTime) / 1000000000.0 / timePerMove);
            } else {
                movePercentLeft = 1.0;
            }


            // When time runs out and no forced move is running, a move is forced; if the drag is
            // already at ±1, a release is simulated instead so the move commits at once.
            if (movePercentLeft < 0.0 && moveUpOrDown == 0) {
                //now here we force a move up

                if (Math.abs(moveProg) == 1.0) {
                    //in this case, we are in a position when any move is a loosing move
                    onup = true;
                } else {
                    // The forced move cancels any drag and takes the time left in proportion to
                    // the distance left: with timeToForceMove 0.212 s and moveProg 0.4, it lasts
                    // 0.212 * 0.6 = 0.127 s.
                    moveUpOrDownStartTime = System.nanoTime();

                    inMove = false;
                    canMove = false;

                    tempTimeToForceMove = timeToForceMove * (1.0 - Math.abs(moveProg));
                    forceMoveStartingProg = moveProg;

                    //below, 1 is up, -1 is down, 0 is none

                    if (Math.random() * 1000000.0 > 500000.0) {
                        // A random direction is used only when the drag is exactly 0; a drag
                        // already started keeps its direction.
                        moveUpOrDown = 1;
                    } else {
                        moveUpOrDown = -1;
                    }

                    if (moveProg > 0.0) {
                        moveUpOrDown = 1;
                    }

                    if (moveProg < 0.0) {
                        moveUpOrDown = -1;
                    }

                    // At an edge row only one direction is legal. In landscape a positive
                    // direction raises the row and in portrait it lowers it, so row 1 needs +1 in
                    // landscape and -1 in portrait.
                    if (hepticValue == 1) {
                        moveUpOrDown = 1;

                        if (ch > cw) {
                            moveUpOrDown = -1;
                        }
                    }

                    if (hepticValue == 7) {
                        moveUpOrDown = -1;

                        if (ch > cw) {
                            moveUpOrDown = 1;
                        }
                    }

                    // A forced move costs twice the meter step; the meter stays within 0 to 1.
                    blastOffProg = blastOffProg - 2.0 * blastOffAddPercent;
                    if (blastOffProg < 0.0) {
                        blastOffProg = 0.0;
                    }
                    if (blastOffProg > 1.0) {
                        blastOffProg = 1.0;
                    }

                }
            }


            // Animates the forced move from its start toward ±1: starting at 0.4 with direction 1,
            // half the time in gives 0.4 + 0.6 * 0.5 = 0.7. The timer bar meanwhile shows the
            // distance covered.
            if (moveUpOrDown != 0) {
                //now we need to slowly move the heptic either up or down
                double givenUpOrDownProg = ((System.nanoTime() - moveUpOrDownStartTime) / 1000000000.0) / tempTimeToForceMove;
                moveProg = forceMoveStartingProg + ((1.0 - Math.abs(forceMoveStartingProg)) * ((moveUpOrDown) * givenUpOrDownProg));
                movePercentLeft = Math.abs(moveProg);
                // Once the duration is reached forceMoveUp is set, and the commit code later in
                // this same frame makes the move.
                if (givenUpOrDownProg >= 1.0) {
                    forceMoveUp = true;
                    moveUpOrDown = 0;
                    movePercentLeft = 1.0;

                    canMove = true;
                }
            }

            // Timing table: each difficulty level shortens the move time and widens the quick
            // zone. Blast-off keeps using the level it started at.
            if (blastOffMode) {
                if (difficultyOnBlastOffStart == 1) {
                    percentRed = 0.21;
                    timePerMove = 1.5;
                } else if (difficultyOnBlastOffStart == 2) {
                    percentRed = 0.25;
                    timePerMove = 1.3;
                } else if (difficultyOnBlastOffStart == 3) {
                    percentRed = 0.28;
                    timePerMove = 1.1;
                } else if (difficultyOnBlastOffStart == 4) {
                    percentRed = 0.33;
                    timePerMove = 0.9;
                } else if (difficultyOnBlastOffStart == 5) {
                    percentRed = 0.38;
                    timePerMove = 0.8;
                } else if (difficultyOnBlastOffStart == 6) {
                    percentRed = 0.45;
                    timePerMove = 0.7;
                } else if (difficultyOnBlastOffStart == 7) {
                    percentRed = 0.50;
                    timePerMove = 0.6;
                } else if (difficultyOnBlastOffStart == 8) {
                    percentRed = 0.64;
                    timePerMove = 0.5;
                }
            } else {
                if (difficulty == 1) {
                    percentRed = 0.21;
                    timePerMove = 1.5;
                } else if (difficulty == 2) {
                    percentRed = 0.25;
                    timePerMove = 1.3;
                } else if (difficulty == 3) {
                    percentRed = 0.28;
                    timePerMove = 1.1;
                } else if (difficulty == 4) {
                    percentRed = 0.33;
                    timePerMove = 0.9;
                } else if (difficulty == 5) {
                    percentRed = 0.38;
                    timePerMove = 0.8;
                } else if (difficulty == 6) {
                    percentRed = 0.45;
                    timePerMove = 0.7;
                } else if (difficulty == 7) {
                    percentRed = 0.50;
                    timePerMove = 0.6;
                } else if (difficulty == 8) {
                    percentRed = 0.64;
                    timePerMove = 0.5;
                }
            }

            // The forced-move duration is a fixed share of the move time. For example, 0.7 s gives
            // about 0.212 s. A forced move already running keeps its time, scaled to the distance left
            // when it began.
            timeToForceMove = timePerMove / 3.3;
            // A forced move already running keeps the duration it started with.
            if (moveUpOrDown == 0) {
                tempTimeToForceMove = timeToForceMove;
            }

            // In blast-off the quick zone starts at 2.2 times the table value and moves linearly
            // to 0.32 over 35 moves: at level 1 it starts at 0.462 and is 0.391 after 17.5 moves.
            // From the 55th move it narrows from 0.32 to 0.20 over another 35 moves; the result is
            // kept within 0 to 0.8, so level 8 starts at 0.8.
            if (blastOffMode) {
                int givenMoves = movesSinceBlastOffModeStarted;
                int maxGivenMoves = 35;

                if (givenMoves < 0) {
                    givenMoves = 0;
                }

                if (givenMoves > maxGivenMoves) {
                    givenMoves = maxGivenMoves;
                }

                double givenMovesPercent = givenMoves * 1.0 / maxGivenMoves;

                // The blend uses the move count clamped to 0..35 above, so after 35 moves it stays
                // at 0.32 until the 55-move rule takes over.
                percentRed = (percentRed * 2.2) + ((0.32 - (percentRed * 2.2)) * givenMovesPercent);

                if (percentRed < 0.0) {
                    percentRed = 0.0;
                }
                if (percentRed > 0.80) {
                    percentRed = 0.80;
                }

                if (movesSinceBlastOffModeStarted >= 55) {
                    givenMoves = movesSinceBlastOffModeStarted;
                    givenMoves = givenMoves - 55;
                    givenMovesPercent = (1.0 * givenMoves) / maxGivenMoves;
                    if (givenMovesPercent > 1.0) {
                        givenMovesPercent = 1.0;
                    }
                    if (givenMovesPercent < 0) {
                        givenMovesPercent = 0;
                    }

                    percentRed = 0.32 - (0.12 * givenMovesPercent);
                    if (percentRed < 0) {
                        percentRed = 0;
                    }
                    if (percentRed > 0.80) {
                        percentRed = 0.80;
                    }
                }
            }

            // Layout is recomputed each frame from the canvas size, so rotation needs no extra
            // handling here.
            allCenterX = cw * 0.5;

            double bigTopSpaceWidth = cw;
            // The top area is 0.492 inch tall, using the vertical dots per inch from setup.
            double bigTopSpaceHeight = 0.492 * dm.ydpi;

            double containerTopHeight = bigTopSpaceHeight;

            double bigBottomSpaceWidth = cw;
            double bigBottomSpaceHeight = ch - containerTopHeight;

            double bigBottomSpaceCenterY = containerTopHeight + (0.5 * bigBottomSpaceHeight);

            // Margin around the bars is 7 percent of the short side, cut to 55 percent of that in
            // landscape when the short side is under 5 inches.
            double bottomBuffer = cShort * 0.07;

            //only tinker with this one based on screen changes...
            if (cw > ch) {
                //we are in landscape mode

                if (screenInchesShort < 5.0) {
                    //landscape mode on a non-tablet screen gets a smaller buffer
                    bottomBuffer = bottomBuffer * 0.55;
                }
            }

            // The board container is the space below the top area minus the margin on each side.
            double containerBottomWidth = bigBottomSpaceWidth - (2 * bottomBuffer);
            double containerBottomHeight = bigBottomSpaceHeight - (2 * bottomBuffer);

            // The top area splits into a thin timer bar (14.8 percent) and the score board below
            // it.
            double topBarHeight = containerTopHeight * 0.148;

            double topScoreBoardHeight = containerTopHeight - topBarHeight;

            double eachBottomSpacingBetweenBars = containerBottomHeight * 0.021;

            if (ch > cw) {
                eachBottomSpacingBetweenBars = containerBottomHeight * 0.021;
            }

            // Seven bars and six gaps fill the container: with an 800 px container the gap is 16.8
            // px and each bar (800 - 100.8) / 7 = 99.9 px thick. Portrait divides the width
            // instead.
            double eachBarSpace = (containerBottomHeight - (6.0 * eachBottomSpacingBetweenBars)) / 7.0;

            if (ch > cw) {
                //we are in portrait mode...
                eachBarSpace = (containerBottomWidth - (6.0 * eachBottomSpacingBetweenBars)) / 7.0;
            }

            // Bar length spans the canvas width in landscape, or the height below the top area in
            // portrait, minus the margins.
            double eachBarLongSpace = cw - (2.0 * bottomBuffer);

            if (ch > cw) {
                eachBarLongSpace = (ch - containerTopHeight) - (2.0 * bottomBuffer);
            }

            // Stripes are kept at least 1.5 px wide so they stay visible on small screens.
            double longBarsStipesThickness = eachBarSpace * 0.0386;
            if (longBarsStipesThickness < 1.5) {
                longBarsStipesThickness = 1.5;
            }
            double longBarsStripesLength = eachBarSpace * 0.54;

            // Token, line and note sizes are fixed fractions of the bar thickness, so the board
            // scales as one piece.
            double hepticHeight = eachBarSpace * 0.87240;
            double hepticCircleRadius = eachBarSpace * 0.130220;

            double lineThickness = eachBarSpace * 0.045;
            double lineCircleRadius = eachBarSpace * 0.090;

            double noteThickness = eachBarSpace * 0.22;
            double noteLength = eachBarSpace * 0.85;

            // During a transition the top area slides up by up to 2.5 times its height as
            // transitionamount[2] goes to 1.
            double transitionMagnitudeTopContainer = 2.5 * containerTopHeight;

            // The timer bar shrinks from the right as time runs out; after a loss it is not drawn.
            if (lost == false) {
                canvas.drawRect(0, (float) (0.0 - transitionamount[2] * transitionMagnitudeTopContainer), (float) (movePercentLeft * cw), (float) (topBarHeight - (transitionamount[2] * transitionMagnitudeTopContainer)), topBarLeftPaint);

                // While still inside the quick zone the bar's end section is drawn in the second
                // color, from 1 - percentRed to the current end.
                if (1.0 - percentRed < movePercentLeft) {
                    canvas.drawRect((float) ((1.0 - percentRed) * cw), (float) (0.0 - transitionamount[2] * transitionMagnitudeTopContainer), (float) (movePercentLeft * cw), (float) (topBarHeight - (transitionamount[2] * transitionMagnitudeTopContainer)), topBarRightPaint);
                }
            }

            // The score board is five text sizes wide, plus 1.2 text sizes for each digit from the
            // fifth: "12345" gives 6.2 text sizes.
            double scoreTextSize = topScoreBoardHeight * 0.64;
            topScoreBoardTextPaint.setTextSize((float)scoreTextSize);

            double topScoreBoardWidth = scoreTextSize * (1.00 * 5.00);

            String scoreString = "" + score;
            if (scoreString.length() >= 5) {
                for (int i = 5; i <= scoreString.length(); i++) {
                    topScoreBoardWidth += scoreTextSize * 1.2;
                }
            }


            //on down, this only happens once
            double moveMinimum = 0.60;

            // A press starts a drag in portrait anywhere, and in landscape only below a 0.055 inch
            // strip at the top. The drag axis is Y in landscape and X in portrait.
            if (ondown && canMove == true) {
                if (sY > (dm.ydpi * 0.055) || ch > cw) {
                    inMove = true;
                    if (cw > ch) {
                        moveStartVal = sY;
                    } else {
                        moveStartVal = sX;
                    }
                }
            }

            // Drag distance is measured in rows, one row being a bar plus a gap: a 150 px drag
            // with a 116.7 px pitch gives 1.29, which the clamp below turns into 1.
            if (onmove && inMove) {
                if (cw > ch) {
                    moveProg = ((mY - moveStartVal) / (eachBarSpace + eachBottomSpacingBetweenBars));
                } else {
                    moveProg = ((mX - moveStartVal) / (eachBarSpace + eachBottomSpacingBetweenBars));
                }

                // At row 1 or 7 the drag cannot go toward the missing neighbor. The blocked sign
                // differs between orientations because portrait numbers bars from right to left.
                if (cw > ch) {
                    if (hepticValue == 1) {
                        if (moveProg < 0.0) {
                            moveProg = 0.0;
                        }
                    }
                    if (hepticValue == 7) {
                        if (moveProg > 0.0) {
                            moveProg = 0.0;
                        }
                    }
                }

                if (ch > cw) {
                    if (hepticValue == 1) {
                        if (moveProg > 0.0) {
                            moveProg = 0.0;
                        }
                    }
                    if (hepticValue == 7) {
                        if (moveProg < 0.0) {
                            moveProg = 0.0;
                        }
                    }
                }

                // Past ±1 the anchor is moved along with the finger, so dragging back responds at
                // once instead of first undoing the overshoot.
                double bufferAmount = eachBarSpace + eachBottomSpacingBetweenBars;

                if (moveProg > 1.0) {
                    moveProg = 1.0;
                    if (cw > ch) {
                        moveStartVal = mY - bufferAmount;
                    } else {
                        moveStartVal = mX - bufferAmount;
                    }
                }
                if (moveProg < -1.0) {
                    moveProg = -1.0;
                    if (cw > ch) {
                        moveStartVal = mY + bufferAmount;
                    } else {
                        moveStartVal = mX + bufferAmount;
                    }
                }
            }

            // A move commits on release during a drag, or when a forced move completes, but only
            // if the drag reached 0.6 of a row; otherwise the token snaps back.
            if ((onup && inMove) || forceMoveUp) {
                if (Math.abs(moveProg) >= moveMinimum) {
                    //this means we can move the heptic...

                    //first move all current notes over...
                    for (int i = 1; i <= 70; i++) {
                        // Every note moves one column left and a note reaching column 1 is
                        // removed, so notes at column 2 sit beside the token and addPoints checks
                        // them against its new row.
                        if (noteExist[i] == true) {
                            noteX[i] = noteX[i] - 1;
                            if (noteX[i] == 1) {
                                noteExist[i] = false;
                            }
                        }
                    }

                    //now that we have moved them all over, move it left or right and add new notes

                    if (moveProg > 0.0) {

                        // Positive progress raises the row in landscape and lowers it in portrait,
                        // matching how rows are laid out on screen in each orientation.
                        if (cw > ch) {
                            hepticValue = hepticValue + 1;
                            moveProg = 0.0;
                            moveStartVal = moveStartVal + ((eachBarSpace + eachBottomSpacingBetweenBars) * moveMinimum);
                        }
                        if (ch > cw) {
                            hepticValue = hepticValue - 1;
                            moveProg = 0.0;
                            moveStartVal = moveStartVal + ((eachBarSpace + eachBottomSpacingBetweenBars) * moveMinimum);
                        }
                    }

                    if (moveProg < 0.0) {
                        if (cw > ch) {
                            hepticValue = hepticValue - 1;
                            moveProg = 0.0;
                            moveStartVal = moveStartVal - ((eachBarSpace + eachBottomSpacingBetweenBars) * moveMinimum);
                        }
                        if (ch > cw) {
                            hepticValue = hepticValue + 1;
                            moveProg = 0.0;
                            moveStartVal = moveStartVal - ((eachBarSpace + eachBottomSpacingBetweenBars) * moveMinimum);
                        }
                    }


                    // The move timer restarts from the moment of the commit.
                    lastMoveTime = System.nanoTime();
                    playNotesOnBlastOff = blastOffMode;
                    // addPoints runs after the row change and the note shift, so a note now at
                    // column 2 on the new row ends the game.
                    addPoints();

                    // The move sound uses sample 8 - row, so row 1 plays sample 7.
                    playMoveSound(8 - hepticValue);

                    // After the first move, a player move inside the quick zone adds to the meter;
                    // any other player move takes off twice as much and ends blast-off. Forced
                    // moves were charged when they started.
                    if (firstMoveMade && forceMoveUp == false && lost == false) {
                        if ((1.0 - percentRed) < movePercentLeft) {

                            //we are in the safe zone, which increases blast off
                            blastOffProg = blastOffProg + blastOffAddPercent;
                        } else {
                            //if we are in the critical zone, we decrease blast off
                            blastOffProg = blastOffProg - (2 * blastOffAddPercent);
                            if (blastOffMode == true) {
                                blastOffProg = 0.0;
                                blastOffMode = false;
                                setPaints();
                            }
                        }
                    }


                    // The meter is kept within 0 to 1.
                    if (blastOffProg < 0.0) {
                        blastOffProg = 0.0;
                    }

                    if (blastOffProg > 1.0) {
                        blastOffProg = 1.0;
                    }

                    // A full meter starts blast-off on the next frame and freezes the difficulty
                    // level; the move counter resets only when the mode was off.
                    if (blastOffProg == 1.0) {
                        if (blastOffMode == false) {
                            movesSinceBlastOffModeStarted = 0;
                        }
                        turnBlastOffModeOn = true;
                        difficultyOnBlastOffStart = difficulty;
                    }

                    firstMoveMade = true;

                    //now figure out which notes we are supposed to hear...

                    for (int i = 1; i <= 7; i++) {
                        // The chord is rebuilt from scratch after every move.
                        whichNotesToPlay[i] = false;
                    }



                    // The chord is made of the notes now at column 2, the column the token sits
                    // in.
                    for (int i = 1; i <= 70; i++) {
                        if (noteExist[i] && (noteX[i] == 2)) {
                            whichNotesToPlay[8 - noteY[i]] = true;
                        }
                    }

                    // noNotesToPlay records whether the chord is empty.
                    if (whichNotesToPlay[1] == false && whichNotesToPlay[2] == false && whichNotesToPlay[3] == false && whichNotesToPlay[4] == false && whichNotesToPlay[5] == false && whichNotesToPlay[6] == false && whichNotesToPlay[7] == false) {
                        noNotesToPlay = true;
                    } else {
                        noNotesToPlay = false;
                    }

                    // The chord plays from the next block, either all at once or one note per
                    // step.
                    playNotes = true;
                    playNotesStartTime = System.nanoTime();

                    notesFoundSoFar = 0;

                    firstNoteToPlay = true;

                    // New notes enter at column 10 after the shift, so the board always has nine
                    // note columns ahead of the token.
                    addNewNotes();

                    //turn off blast off mode
                    if (forceMoveUp == true && blastOffMode == true) {
                        // A forced move always ends blast-off.
                        blastOffProg = 0.0;
                        blastOffMode = false;
                        setPaints();
                    }

                    // Difficulty follows total moves: more than 22 gives 2, more than 48 gives 3,
                    // up to more than 480 giving 8; at 100 moves the level is 3.
                    totalMoves++;

                    if (blastOffMode == true) {
                        movesSinceBlastOffModeStarted++;
                    }

                    difficulty = 1;

                    if (totalMoves > 22) {
                        difficulty = 2;
                    }
                    if (totalMoves > 48) {
                        difficulty = 3;
                    }
                    if (totalMoves > 105) {
                        difficulty = 4;
                    }
                    if (totalMoves > 164) {
                        difficulty = 5;
                    }
                    if (totalMoves > 245) {
                        difficulty = 6;
                    }
                    if (totalMoves > 350) {
                        difficulty = 7;
                    }
                    if (totalMoves > 480) {
                        difficulty = 8;
                    }

                }

                // Whether or not a move was committed, the drag ends here, so a short release
                // snaps the token back.
                inMove = false;
                moveProg = 0.0;
            }


            //now to play notes...
            if (playNotes) {
                // With a gap over 10 ms one note plays per step; otherwise the whole chord plays
                // in this frame.
                if (timeBetweenNotes > 0.010) {

                    if (whichOrderToPlayNotes) {
                        //need to play them high to low

                        if (((System.nanoTime() - playNotesStartTime) / 1000000000.0 >= timeBetweenNotes) || firstNoteToPlay) {
                            int whichNoteToPlay = 0;
                            boolean foundOne = false;

                            // Finds the (notesFoundSoFar + 1)-th set row in the chosen order; with
                            // rows {2, 5} and low to high, the first step plays 2 and the second
                            // 5.
                            int tempNotesFoundSoFar = notesFoundSoFar;
                            for (int i = 7; i >= 1; i--) {
                                if (whichNotesToPlay[i] && foundOne == false) {
                                    tempNotesFoundSoFar--;
                                    if (tempNotesFoundSoFar == -1) {
                                        foundOne = true;
                                        whichNoteToPlay = i;
                                        notesFoundSoFar++;
                                    }
                                }
                            }

                            int totalNotesPlayed = 0;
                            for (int i = 1; i <= 7; i++) {
                                if (whichNotesToPlay[i]) {
                                    totalNotesPlayed++;
                                }
                            }

                            // The chord ends once as many notes have played as there are set rows.
                            if (notesFoundSoFar == totalNotesPlayed) {
                                playNotes = false;
                            }

                            if (whichNoteToPlay >= 1) {
                                if (whichNoteToPlay <= 7) {
                                    playNoteSound(whichNoteToPlay);
                                }
                            }
                        }
                    }

                    if (!(whichOrderToPlayNotes)) {
                        //here we play them low to high

                        if (((System.nanoTime() - playNotesStartTime) / 1000000000.0 >= timeBetweenNotes) || firstNoteToPlay) {
                            int whichNoteToPlay = 0;
                            boolean foundOne = false;

                            int tempNotesFoundSoFar = notesFoundSoFar;
                            for (int i = 1; i <= 7; i++) {
                                if (whichNotesToPlay[i] && foundOne == false) {
                                    tempNotesFoundSoFar--;
                                    if (tempNotesFoundSoFar == -1) {
                                        foundOne = true;
                                        whichNoteToPlay = i;
                                        notesFoundSoFar++;
                                    }
                                }
                            }


                            int totalNotesPlayed = 0;
                            for (int i = 1; i <= 7; i++) {
                                if (whichNotesToPlay[i]) {
                                    totalNotesPlayed++;
                                }
                            }

                            if (notesFoundSoFar == totalNotesPlayed) {
                                playNotes = false;
                            }

                            if (whichNoteToPlay >= 1) {
                                if (whichNoteToPlay <= 7) {
                                    playNoteSound(whichNoteToPlay);
                                }
                            }
                        }
                    }


                } else {
                    //here if time between sounds really small, we do instantly

                    if (whichOrderToPlayNotes) {
                        // Instant chord: every set row plays in the current order, high to low or
                        // low to high.
                        for (int i = 7; i >= 1; i--) {
                            if (whichNotesToPlay[i]) {
                                playNoteSound(i);
                            }
                        }
                    }

                    if (!(whichOrderToPlayNotes)) {
                        for (int i = 1; i <= 7; i++) {
                            if (whichNotesToPlay[i]) {
                                playNoteSound(i);
                            }
                        }
                    }

                    // The instant chord finishes at once and the next move uses the other order.
                    playNotes = false;

                    whichOrderToPlayNotes = !whichOrderToPlayNotes;

                }
                // Only the first step of a timed chord skips the wait.
                firstNoteToPlay = false;
            }

            // The score board is drawn first and the red meter fill over it, so the meter grows
            // across the board from the left.
            canvas.drawRect((float) (allCenterX - (0.5 * topScoreBoardWidth)), (float) (topBarHeight - (transitionamount[2] * transitionMagnitudeTopContainer)), (float) (allCenterX + (0.5 * topScoreBoardWidth)), (float) (topBarHeight + (topScoreBoardHeight) - (transitionamount[2] * transitionMagnitudeTopContainer)), topScoreBoardPaint);

            // The meter fill is hidden during blast-off, when the whole board uses the blast-off
            // paints.
            if (blastOffProg > 0.0 && blastOffMode == false) {
                if (blastOffProg > 1.0) {
                    blastOffProg = 1.0;
                }
                canvas.drawRect((float) (allCenterX - (0.5 * topScoreBoardWidth)), (float) (topBarHeight - (transitionamount[2] * transitionMagnitudeTopContainer)), (float) (allCenterX - (0.5 * topScoreBoardWidth) + (blastOffProg * topScoreBoardWidth)), (float) (topBarHeight + (topScoreBoardHeight) - (transitionamount[2] * transitionMagnitudeTopContainer)), topScoreBoardPaintRed);
            }

            // Score text is centered on the board and lowered by 0.34 text sizes so it sits on the
            // board's middle.
            canvas.drawText(scoreString, (float) allCenterX, (float) ((0.50 * (topScoreBoardHeight)) + topBarHeight + (0.34 * scoreTextSize) - ((transitionamount[2] * transitionMagnitudeTopContainer))), topScoreBoardTextPaint);


        // Landscape: seven horizontal bars stacked downward, columns running left to right. The
        // whole board slides down by a screen height as transitionamount[2] goes to 1.
        if (cw > ch) {
        double barCenterY[] = new double[8];

        for (int i = 1; i <= 7; i++) {
            // Bar i center: the top area, margin, i - 1 gaps and bars, plus half a bar.
            barCenterY[i] = (containerTopHeight + bottomBuffer) + ((i - 1)*eachBottomSpacingBetweenBars) + ((i - 1)*eachBarSpace) + (0.5 * eachBarSpace);
            barCenterY[i] = barCenterY[i] + (transitionamount[2] * ch);
        }

        double allBarsLeftX = allCenterX - (0.5 * eachBarLongSpace);
        double allBarsRightX = allCenterX + (0.5 * eachBarLongSpace);

        // Bar 1 has rounded outer corners: two end circles, a rect between them, and a lower-half
        // rect to full length so it joins bar 2 squarely. Bar 7 mirrors this at the bottom, and
        // bars 2 to 6 are plain rects.
        canvas.drawCircle((float) (allBarsLeftX + (0.5 * eachBarSpace)), (float) barCenterY[1], (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawCircle((float) (allBarsRightX - (0.5 * eachBarSpace)), (float) barCenterY[1], (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawRect((float) (allBarsLeftX + (0.5 * eachBarSpace)), (float) (barCenterY[1] - (0.5 * eachBarSpace)), (float) (allBarsRightX - (0.5 * eachBarSpace)), (float) (barCenterY[1] + (0.5 * eachBarSpace)), longBarsBackground);
        canvas.drawRect((float) (allBarsLeftX), (float) (barCenterY[1]), (float) (allBarsRightX), (float) (barCenterY[1] + (0.5 * eachBarSpace)), longBarsBackground);

        for (int j = 2; j <= 6; j++) {
            canvas.drawRect((float) (allBarsLeftX), (float) (barCenterY[j] - (0.5 * eachBarSpace)), (float) (allBarsRightX), (float) (barCenterY[j] + (0.5 * eachBarSpace)), longBarsBackground);
        }

        canvas.drawCircle((float) (allBarsLeftX + (0.5 * eachBarSpace)), (float) barCenterY[7], (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawCircle((float) (allBarsRightX - (0.5 * eachBarSpace)), (float) barCenterY[7], (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawRect((float) (allBarsLeftX + (0.5 * eachBarSpace)), (float) (barCenterY[7] + (0.5 * eachBarSpace)), (float) (allBarsRightX - (0.5 * eachBarSpace)), (float) (barCenterY[7] - (0.5 * eachBarSpace)), longBarsBackground);
        canvas.drawRect((float) (allBarsLeftX), (float) (barCenterY[7]), (float) (allBarsRightX), (float) (barCenterY[7] - (0.5 * eachBarSpace)), longBarsBackground);


        // Columns are one eighth of the bar length apart. Column 2, where the token sits, is 0.35
        // of a spacing past the first bar end center; columns 1 and 10 fall beyond the bar ends,
        // where notes leave and enter.
        for (int gX = 1; gX <= 10; gX++) {
            for (int gY = 1; gY <= 7; gY++) {
                //for x
                double spaceBetweenEachLittle = (eachBarLongSpace / 8.0);
                double playFarLeft = (eachBarSpace / 2.0) + allBarsLeftX - spaceBetweenEachLittle + (0.35 * spaceBetweenEachLittle);

                playX[gX] = (gX - 1) * spaceBetweenEachLittle + playFarLeft;

                //for y
                playY[gY] = barCenterY[gY];
            }
        }

        // Only columns 3 to 9 get stripe marks.
        for (int gX = 3; gX <= 9; gX++) {
            for (int gY = 1; gY <= 7; gY++) {
                canvas.drawCircle((float) playX[gX], (float) (playY[gY] - (0.5 * longBarsStripesLength) + (0.5 * longBarsStipesThickness)), (float) (0.5 * longBarsStipesThickness), longBarsStipes);
                canvas.drawCircle((float) playX[gX], (float) (playY[gY] + (0.5 * longBarsStripesLength) - (0.5 * longBarsStipesThickness)), (float) (0.5 * longBarsStipesThickness), longBarsStipes);

                canvas.drawRect((float) (playX[gX] - (0.5 * longBarsStipesThickness)), (float) (playY[gY] - (0.5 * longBarsStripesLength) + (0.5 * longBarsStipesThickness)), (float) (playX[gX] + (0.5 * longBarsStipesThickness)), (float) (playY[gY] + (0.5 * longBarsStripesLength) - (0.5 * longBarsStipesThickness)), longBarsStipes);

            }
        }

        // A line with round ends at column 2 marks the token's column across all rows.
        canvas.drawRect((float) (playX[2] - (0.5 * lineThickness)), (float) (playY[1]), (float) (playX[2] + (0.5 * lineThickness)), (float) (playY[7]), longBarLine);
        canvas.drawCircle((float) playX[2], (float) playY[1], (float) lineCircleRadius, longBarCircle);
        canvas.drawCircle((float) playX[2], (float) playY[7], (float) lineCircleRadius, longBarCircle);

        // While dragging, every note shifts left by up to a column as a preview of the move;
        // column 2 notes fade out by |moveProg| 0.5 and column 10 notes fade in from 0.64,
        // reaching full at about 1.0.
        for (int i = 1; i <= 70; i++) {
            if (noteExist[i]) {
                double givenNoteX = playX[noteX[i]] - (eachBarLongSpace / 8.0 * Math.abs(moveProg));
                double givenNoteY = playY[noteY[i]];
                double givenAlpha = 255.0;

                if (noteX[i] == 2 && moveProg != 0.0) {
                    givenAlpha = 255.0 * (1.0 - Math.abs(moveProg * 2.0));
                    if (givenAlpha > 255.0) {
                        givenAlpha = 255.0;
                    }
                    if (givenAlpha < 0.0) {
                        givenAlpha = 0.0;
                    }
                }

                if (noteX[i] == 10 && moveProg != 0.0) {
                    givenAlpha = 255.0 * ((Math.abs(moveProg) - 0.64) * 2.8);
                    if (givenAlpha > 255.0) {
                        givenAlpha = 255.0;
                    }
                    if (givenAlpha < 0.0) {
                        givenAlpha = 0.0;
                    }
                }

                // Each row's paint alpha is changed only for this note and restored right after.
                notePaint[noteY[i]].setAlpha((int) givenAlpha);
                canvas.drawRoundRect(new RectF((float) (givenNoteX - (0.5 * noteThickness)), (float) (givenNoteY - (0.5 * noteLength)), (float) (givenNoteX + (0.5 * noteThickness)), (float) (givenNoteY + (0.5 * noteLength))), (float) noteThickness, (float) noteThickness, notePaint[noteY[i]]);
                notePaint[noteY[i]].setAlpha(255);
            }
        }

        // The token sits at column 2 and moves up to a row pitch with the drag.
        drawHeptic(playX[2], playY[hepticValue] + (moveProg * (eachBarSpace + eachBottomSpacingBetweenBars)), hepticHeight, hepticCircleRadius);

    }


            // Portrait: seven vertical bars side by side, columns running top to bottom, with the
            // board centered in the area below the top bar.
            if (ch > cw) {
        double myCenterY;

        // The board's vertical center, moved down by a screen height as transitionamount[2] goes
        // to 1.
        myCenterY = (0.5 * containerBottomHeight) + containerTopHeight + bottomBuffer;

        myCenterY = myCenterY + (transitionamount[2] * ch);

        double barCenterX[] = new double[8];

        for (int i = 1; i <= 7; i++) {
            // Bar centers from the left edge: margin, i - 1 bars and gaps, plus half a bar.
            barCenterX[i] = (i - 1)*eachBarSpace + bottomBuffer + ((i - 1)*eachBottomSpacingBetweenBars) + (0.5 * eachBarSpace);
        }

        double allBarsTopY = myCenterY - (0.5 * eachBarLongSpace);
        double allBarsBottomY = myCenterY + (0.5 * eachBarLongSpace);

        // Bar 1 gets rounded ends on its left side only, and bar 7 on its right side, so the row
        // of bars reads as one rounded block.
        canvas.drawCircle((float) (barCenterX[1]), (float) (allBarsTopY + (0.5 * eachBarSpace)), (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawCircle((float) (barCenterX[1]), (float) (allBarsBottomY - (0.5 * eachBarSpace)), (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawRect((float) (barCenterX[1] - (0.5 * eachBarSpace)), (float) (allBarsTopY + (0.5 * eachBarSpace)), (float) (barCenterX[1]), (float) (allBarsBottomY - (0.5 * eachBarSpace)), longBarsBackground);
        canvas.drawRect((float) (barCenterX[1]), (float) (allBarsTopY), (float) (barCenterX[1] + (0.5 * eachBarSpace)), (float) (allBarsBottomY), longBarsBackground);

        for (int j = 2; j <= 6; j++) {
            canvas.drawRect((float) (barCenterX[j] - (0.5 * eachBarSpace)), (float) (allBarsTopY), (float) (barCenterX[j] + (0.5 * eachBarSpace)), (float) (allBarsBottomY), longBarsBackground);
        }

        canvas.drawCircle((float) (barCenterX[7]), (float) (allBarsTopY + (0.5 * eachBarSpace)), (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawCircle((float) (barCenterX[7]), (float) (allBarsBottomY - (0.5 * eachBarSpace)), (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawRect((float) (barCenterX[7] + (0.5 * eachBarSpace)), (float) (allBarsTopY + (0.5 * eachBarSpace)), (float) (barCenterX[7]), (float) (allBarsBottomY - (0.5 * eachBarSpace)), longBarsBackground);
        canvas.drawRect((float) (barCenterX[7]), (float) (allBarsTopY), (float) (barCenterX[7] - (0.5 * eachBarSpace)), (float) (allBarsBottomY), longBarsBackground);

        // Rows map to bars right to left, so row 1 is the rightmost bar; columns are spaced one
        // eighth of the bar length from the top.
        for (int gX = 1; gX <= 7; gX++) {
            for (int gY = 1; gY <= 10; gY++) {
                double spaceBetweenEachLittle = (eachBarLongSpace / 8.0);
                double playFarTop = (eachBarSpace / 2.0) + allBarsTopY - spaceBetweenEachLittle + (0.35 * spaceBetweenEachLittle);

                //bars are numbered from right to left in portrait mode
                playX[8 - gX] = barCenterX[gX];
                playY[gY] = (gY - 1) * spaceBetweenEachLittle + playFarTop;
            }
        }

        // Stripes mark columns 3 to 9 across every bar.
        for (int gX = 1; gX <= 7; gX++) {
            for (int gY = 3; gY <= 9; gY++) {
                canvas.drawCircle((float) (playX[gX] - (0.5 * longBarsStripesLength) + (0.5 * longBarsStipesThickness)), (float) playY[gY], (float) (0.5 * longBarsStipesThickness), longBarsStipes);
                canvas.drawCircle((float) (playX[gX] + (0.5 * longBarsStripesLength) - (0.5 * longBarsStipesThickness)), (float) playY[gY], (float) (0.5 * longBarsStipesThickness), longBarsStipes);

                canvas.drawRect((float) (playX[gX] - (0.5 * longBarsStripesLength) + (0.5 * longBarsStipesThickness)), (float) (playY[gY] - (0.5 * longBarsStipesThickness)), (float) (playX[gX] + (0.5 * longBarsStripesLength) - (0.5 * longBarsStipesThickness)), (float) (playY[gY] + (0.5 * longBarsStipesThickness)), longBarsStipes);

            }
        }

        // The column 2 line runs across the bars from row 1 to row 7.
        canvas.drawRect((float) (playX[1]), (float) (playY[2] - (0.5 * lineThickness)), (float) (playX[7]), (float) (playY[2] + (0.5 * lineThickness)), longBarLine);
        canvas.drawCircle((float) playX[1], (float) playY[2], (float) lineCircleRadius, longBarCircle);
        canvas.drawCircle((float) playX[7], (float) playY[2], (float) lineCircleRadius, longBarCircle);

        for (int i = 1; i <= 70; i++) {
            if (noteExist[i] == true) {
                // Row picks the x position and column the y position; the drag preview and fades
                // work as in landscape.
                double givenNoteX = playX[noteY[i]];
                double givenNoteY = playY[noteX[i]] - (eachBarLongSpace / 8.0 * Math.abs(moveProg));
                double givenAlpha = 255.0;

                if (noteX[i] == 2 && moveProg != 0.0) {
                    givenAlpha = 255.0 * (1.0 - Math.abs(moveProg * 2.0));
                    if (givenAlpha > 255.0) {
                        givenAlpha = 255.0;
                    }
                    if (givenAlpha < 0.0) {
                        givenAlpha = 0.0;
                    }
                }

                if (noteX[i] == 10 && moveProg != 0.0) {
                    givenAlpha = 255.0 * ((Math.abs(moveProg) - 0.64) * 2.8);
                    if (givenAlpha > 255.0) {
                        givenAlpha = 255.0;
                    }
                    if (givenAlpha < 0.0) {
                        givenAlpha = 0.0;
                    }
                }

                notePaint[noteY[i]].setAlpha((int) givenAlpha);
                canvas.drawRoundRect(new RectF((float) (givenNoteX - (0.5 * noteLength)), (float) (givenNoteY - (0.5 * noteThickness)), (float) (givenNoteX + (0.5 * noteLength)), (float) (givenNoteY + (0.5 * noteThickness))), (float) noteThickness, (float) noteThickness, notePaint[noteY[i]]);
                notePaint[noteY[i]].setAlpha(255);
            }
        }

        // The token moves across bars with the drag, at column 2.
        drawHeptic(playX[hepticValue] + (moveProg * (eachBarSpace + eachBottomSpacingBetweenBars)), playY[2], hepticHeight, hepticCircleRadius);
    }

}

        /**
         * Draws the main menu and handles its buttons. triangleProg slides between a play view and
         * a high-score view: the logo and play button move up and the score panel slides in from
         * the right. transitionamount[1] slides every part off-screen during a transition. Buttons
         * follow the press, drag and release pattern, and each consumed press zeros sX and sY so
         * later buttons in the frame ignore it.
         */
        private void mainMenuMethod() {

            double logoCenterX = cw * 0.5;
            // The logo rises by a screen height for each unit of transition plus toggle, so it is
            // fully gone at triangleProg 1.
            double logoCenterY = ( ( ch * .22 + logoHeight * .7 ) / 2 ) - (ch * ( transitionamount[1] + triangleProg ) );

            double originalLogoCenterY = (ch * .22 + logoHeight * .7) / 2.0;

            // The logo bitmap is drawn only for the exact app name set in onResume; otherwise the
            // alternate logo gets the name as text.
            if(givenAppName.equals("Heptic"))
            {
                canvas.drawBitmap(logo,(float)(logoCenterX- logoWidth * .5 + logoWidth * .08), (float)(logoCenterY- logoHeight * .5),hqBit);
            }
            else {
                canvas.drawBitmap(nonenglishlogo, (float) (logoCenterX - nonenglishlogoWidth * .5), (float) (logoCenterY - nonenglishlogoHeight * .5), hqBit);
                canvas.drawText(givenAppName, (float) logoCenterX, (float) (logoCenterY + nonenglishlogoPaint.getTextSize() * .32), nonenglishlogoPaint);
            }

            
            double bufferFromSide = settingsButtonWidth * .2;
            // The settings button sits in the lower right corner and slides right by a screen
            // width during a transition.
            double settingsButtonCenterX = cw - bufferFromSide - settingsButtonWidth * .5 + cw * transitionamount[1];

            double settingsButtonCenterY = ch - bufferFromSide - settingsButtonHeight * .5;


            
            double playButtonMidX = cw * .5;
            // The play button is centered between the logo's bottom and the settings button's top.
            // During a transition it slides down, or up instead when the high-score view is
            // showing.
            double playButtonMidY =  (((logoHeight * .5) + originalLogoCenterY) + (settingsButtonCenterY - settingsButtonHeight * .5)) / 2.0 + ch * transitionamount[1] ;

            if(triangleProg >= .5)
            {
                playButtonMidY =  (((logoHeight * .5) + originalLogoCenterY) + (settingsButtonCenterY - settingsButtonHeight * .5)) / 2.0 - ch * transitionamount[1];
            }

            double originalPlayButtonMidY = (((logoHeight * .5) + originalLogoCenterY) + (settingsButtonCenterY - settingsButtonHeight * .5)) / 2.0;

            double playButtonWidth = settingsButtonWidth * 5.3;
            double playButtonHeight = settingsButtonHeight * 1.2;
            
            
            // At triangleProg 1 the button moves up by this much, which leaves its center at 0.8
            // button heights from the top, a margin of 0.3 heights above it.
            double triangleChangeInY = originalPlayButtonMidY - (.5 * playButtonHeight) - .3 * playButtonHeight;


            playButtonMidY = playButtonMidY - (triangleProg * triangleChangeInY);

            // Press pattern: a press inside selects and plays the first click, a drag outside
            // cancels, and a release inside while selected fires with the second click.
            if(ondown)
            {
                {


                    if (sX > (playButtonMidX - (.5 * playButtonWidth)) && sY > (playButtonMidY - (.5 * playButtonHeight)) && sX < ((.5 * playButtonWidth) + playButtonMidX) && sY < ((.5 * playButtonHeight) + playButtonMidY)) {
                        playButtonSelect = true;
                        sX = 0.0;
                        sY = 0.0;
                        onmove = false;



                        if (soundOn && soundReadyTap1) {
                            spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1);
                        }

                    } else {
                        playButtonSelect = false;
                    }

                }

             }

            if(onmove) {

                    if (mX > (playButtonMidX - (.5 * playButtonWidth)) && mY > (playButtonMidY - (.5 * playButtonHeight)) && mX < ((.5 * playButtonWidth) + playButtonMidX) && mY < ((.5 * playButtonHeight) + playButtonMidY)) {
                    } else {
                        playButtonSelect = false;
                    }

            }
            
            
            // Starting a game turns blast-off off and resets the paints before the transition to
            // the board.
            if (eX > (playButtonMidX - (.5 * playButtonWidth)) && eY > (playButtonMidY - (.5 * playButtonHeight)) && eX < ((.5 * playButtonWidth) + playButtonMidX) && eY < ((.5 * playButtonHeight) + playButtonMidY) && playButtonSelect)
            {
                playButtonSelect = false;
                eX = 0;
                eY = 0;

                blastOffMode = false;
                
                setPaints();
                
                transitionfrom = 1;
                transitionto = 2;


                if(soundOn && soundReadyTap2) {
                    spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1);
                }


            }


            
            
            // The toggle arrow is 0.4 settings widths wide with a fixed height ratio.
            double triangleWidth = settingsButtonWidth * .4;
            double triangleHeight = .6972 * triangleWidth;

            
            double triangleX = cw * .5;
            // The arrow sits 3/7 of the way from the play button center to the screen bottom: with
            // the center at 500 and ch 1000, (4 * 500 + 3 * 1000) / 7 = 714.
            double triangleY = ( originalPlayButtonMidY + originalPlayButtonMidY + originalPlayButtonMidY + originalPlayButtonMidY + ch + ch + ch ) / 7.0 ;

            if(triangleProg >= .5)
            {
                triangleY = ( originalPlayButtonMidY + originalPlayButtonMidY + originalPlayButtonMidY + originalPlayButtonMidY + ch + ch + ch ) / 7.0 ;
                triangleY = triangleY - (ch * transitionamount[1]);
            }
            else
            {
                triangleY += ch * transitionamount[1];
            }

            // At triangleProg 1 the arrow has risen by two arrow heights plus the play button's
            // rise.
            triangleY = triangleY - ( 2*triangleHeight + triangleChangeInY ) * triangleProg;



            // The highlight is drawn before the arrow so it shows behind it.
            if(arrowDownButtonSelect)
            {
                canvas.drawCircle((float) (triangleX), (float) (triangleY), (float) (mainMenuSelectCircleRadius * .7), mainMenuSelectCirclePaint);
            }



            Paint skyBluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            skyBluePaint.setARGB(255, 0, 107, 156);

            // Button edges are 0.021 inch thick at any density.
            double edgeWidth = dm.ydpi * 0.021;


            // Button body first, then its label, then the four edges in a color that darkens while
            // selected.
            canvas.drawRect((float) (playButtonMidX - (.5 * playButtonWidth)), (float) (playButtonMidY - (.5 * playButtonHeight)), (float) ((.5 * playButtonWidth) + playButtonMidX), (float) ((.5 * playButtonHeight) + playButtonMidY), skyBluePaint);

            canvas.drawText(getResources().getString(R.string.play), (float) (playButtonMidX), (float) (playButtonMidY + buttonTextPaint.getTextSize() * .32), buttonTextPaint);


            skyBluePaint.setARGB(255, 70, 191, 238);

            if(playButtonSelect)
            {
                skyBluePaint.setARGB(255, 0, 93, 129);
            }


            canvas.drawRect((float) (playButtonMidX - (.5 * playButtonWidth)), (float) (playButtonMidY - (.5 * playButtonHeight)), (float) (playButtonMidX - (.5 * playButtonWidth) + edgeWidth), (float) ((.5 * playButtonHeight) + playButtonMidY), skyBluePaint);

            canvas.drawRect((float) (((.5 * playButtonWidth) + playButtonMidX) - edgeWidth), (float) (playButtonMidY - (.5 * playButtonHeight)), (float) ((.5 * playButtonWidth) + playButtonMidX), (float) ((.5 * playButtonHeight) + playButtonMidY), skyBluePaint);


            canvas.drawRect((float) (playButtonMidX - (.5 * playButtonWidth)), (float) (playButtonMidY - (.5 * playButtonHeight)), (float) ((.5 * playButtonWidth) + playButtonMidX), (float) (playButtonMidY - (.5 * playButtonHeight) + edgeWidth) , skyBluePaint);

            canvas.drawRect((float) (playButtonMidX - (.5 * playButtonWidth)), (float) ((.5 * playButtonHeight) + playButtonMidY - edgeWidth), (float) ((.5 * playButtonWidth) + playButtonMidX), (float) ((.5 * playButtonHeight) + playButtonMidY), skyBluePaint);





            if(ondown)
            {
                {

                    // The arrow's touch target is a circle of 1.3 settings widths, far larger than
                    // the arrow.
                    if (Math.sqrt(Math.pow(sX - triangleX, 2) + Math.pow(sY - triangleY, 2)) < settingsButtonWidth * 1.3) {
                        arrowDownButtonSelect = true;
                        sX = 0.0;
                        sY = 0.0;
                        onmove = false;


                        if (soundOn && soundReadyTap1) {
                            spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1);
                        }

                    } else {
                        arrowDownButtonSelect = false;
                    }

                }
            }

            if(onmove) {

                if (Math.sqrt(Math.pow(mX - triangleX, 2) + Math.pow(mY - triangleY, 2)) < settingsButtonWidth * 1.3) {
                } else {
                    arrowDownButtonSelect = false;
                }

            }




            // Tapping the arrow starts the slide to the other view.
            if (Math.sqrt(Math.pow(eX - triangleX, 2) + Math.pow(eY - triangleY, 2)) < settingsButtonWidth * 1.3 && arrowDownButtonSelect) {
                arrowDownButtonSelect = false;
                eX = 0;
                eY = 0;


                // The destination is saved before the animation starts, so a restart mid-slide
                // opens at the destination.
                if(triangleProg >= .5)
                {
                    e.putFloat("triangleProg", 0.0f);
                    e.commit();
                }
                else
                {
                    e.putFloat("triangleProg", 1.0f);
                    e.commit();
                }

                // Each toggle is reported to analytics.
                EasyTracker easyTracker = EasyTracker.getInstance(ourSurfaceView.getContext());
                easyTracker.send(MapBuilder.createEvent("tapped_arrow_button", "tapped_arrow_button", "tapped_arrow_button", 0L).build());


                triangleMoving = true;
                triangleMovingStartingProg = triangleProg;
                triangleMoveStartTime = System.nanoTime();

                if (soundOn && soundReadyTap2) {
                    spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);
                }
            }



            // The slide takes 0.5 s. Linear progress comes from elapsed time, ends are clamped to
            // exactly 0 or 1, and the sine curve below eases it.
            if(triangleMoving) {
                double transTime = 0.5;

                // The direction is fixed by where the slide started, so a slide always goes to the
                // opposite end.
                if (triangleMovingStartingProg < 0.5) {
                    triangleProg = (((double) (System.nanoTime() - triangleMoveStartTime)) / 1000000000) / transTime;
                }
                if (triangleMovingStartingProg >= 0.5) {
                    triangleProg = 1 - ((((double) (System.nanoTime() - triangleMoveStartTime)) / 1000000000) / transTime);
                }


                if(triangleMovingStartingProg<.5 && triangleProg >= 1)
                {
                    triangleMoving = false;
                    triangleProg = 1.0;
                }

                if(triangleMovingStartingProg>=.5 && triangleProg <= 0)
                {
                    triangleMoving = false;
                    triangleProg = 0.0;
                }

                // Ease the linear progress with a sine curve.


                if (triangleMovingStartingProg < 0.5) {
                    // The ease maps 0 to 0, 0.5 to 0.5 and 1 to 1, with 0.25 giving 0.146.
                    // Progress is recomputed from time each frame, so the easing does not
                    // compound.
                    triangleProg = (Math.sin(Math.PI / 2 * (2 * triangleProg - 1)) + 1) / 2;
                }

                if (triangleMovingStartingProg >= 0.5) {
                    triangleProg = (Math.sin(Math.PI / 2 * (2 * triangleProg - 1)) + 1) / 2 ;
                }

            }
            
            
            
            // Settings uses the same circular target of 1.3 settings widths around its center.
            if(ondown)
            {
                {


                    if (Math.sqrt(Math.pow(sX - settingsButtonCenterX, 2) + Math.pow(sY - settingsButtonCenterY, 2)) < settingsButtonWidth * 1.3) {
                        settingsButtonSelect = true;
                        sX = 0.0;
                        sY = 0.0;
                        onmove = false;


                        if (soundOn && soundReadyTap1) {
                            spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1);
                        }

                    } else {
                        settingsButtonSelect = false;
                    }

                }
                
            }

            if(onmove) {

                if (Math.sqrt(Math.pow(mX - settingsButtonCenterX, 2) + Math.pow(mY - settingsButtonCenterY, 2)) < settingsButtonWidth * 1.3) {
                } else {
                    settingsButtonSelect = false;
                }

            }




            // Releasing on settings moves to the settings menu.
            if (Math.sqrt(Math.pow(eX - settingsButtonCenterX, 2) + Math.pow(eY - settingsButtonCenterY, 2)) < settingsButtonWidth * 1.3 && settingsButtonSelect) {
                settingsButtonSelect = false;
                eX = 0;
                eY = 0;


                transitionfrom = 1;
                transitionto = 5;

                if(soundOn && soundReadyTap2) {
                    spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1);
                }


            }



            


            
            // The highlight is drawn before the icon so it shows behind it.
            if(settingsButtonSelect) {
                canvas.drawCircle((float) (settingsButtonCenterX), (float) (settingsButtonCenterY), (float) (mainMenuSelectCircleRadius), mainMenuSelectCirclePaint);
            }
            
            canvas.drawBitmap(settingsButton,(float)(settingsButtonCenterX - settingsButtonWidth * .5), (float)(settingsButtonCenterY - settingsButtonHeight * .5), hqBit);



            // The ad/survey button is a text label centered on the bottom row between the
            // leaderboard and settings icons.
            double funSurveyMidX = cw * .5;
            double funSurveyMidY = settingsButtonCenterY;


            //Survey




            boolean hasAdOrSurvey = false;

            String surveyOrAd = "";



            // A survey is offered in preference to a video ad.
            if(surveyAvailable)
            {
                surveyOrAd = getResources().getString(R.string.takeasurvey);
                hasAdOrSurvey = true;
            }
            else if(adAvailable)
            {
                surveyOrAd = getResources().getString(R.string.videoad);
                hasAdOrSurvey = true;
            }



            // The button is also hidden after an ad or survey this visit, and until three games
            // have been played.
            if(!canShowVideoAdButton)
            {
                hasAdOrSurvey = false;
            }
            
            // totalPlays counts finished games; the button appears from the third.
            if(totalPlays < 3)
            {
                hasAdOrSurvey = false;
            }


            if(hasAdOrSurvey)
            {

                // Showing the button marks the next game as offered one, which suppresses the rate
                // menu after it.
                wasJustOfferedAd = true;



                if(ondown)
                {
                    {


                        // The target box reaches 0.4 button heights above the label's center and
                        // 0.5 below.
                        if (sX > (funSurveyMidX - (.5 * playButtonWidth)) && sY > (funSurveyMidY - (.4 * playButtonHeight)) && sX < ((.5 * playButtonWidth) + funSurveyMidX) && sY < ((.5 * playButtonHeight) + funSurveyMidY)) {
                            mainMenuAdSelect = true;
                            sX = 0.0;
                            sY = 0.0;
                            onmove = false;


                            if (soundOn && soundReadyTap1) {
                                spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1);
                            }

                        } else {
                            mainMenuAdSelect = false;
                        }

                    }

                }

                if(onmove) {

                    if (mX > (funSurveyMidX - (.5 * playButtonWidth)) && mY > (funSurveyMidY - (.4 * playButtonHeight)) && mX < ((.5 * playButtonWidth) + funSurveyMidX) && mY < ((.5 * playButtonHeight) + funSurveyMidY)) {
                    } else {
                        mainMenuAdSelect = false;
                    }

                }


                if (eX > (funSurveyMidX - (.5 * playButtonWidth)) && eY > (funSurveyMidY - (.4 * playButtonHeight)) && eX < ((.5 * playButtonWidth) + funSurveyMidX) && eY < ((.5 * playButtonHeight) + funSurveyMidY) && mainMenuAdSelect) {
                    mainMenuAdSelect = false;
                    
                    // The destination follows the same preference as the label: survey menu 7,
                    // else ad menu 6.
                    if(surveyAvailable) {
                        transitionfrom = 1;
                        transitionto = 7;
                    }
                    else if(adAvailable)
                    {
                        transitionfrom = 1;
                        transitionto = 6;
                    }
                    
                    eX = 0;
                    eY = 0;
    
                    if(soundOn && soundReadyTap2) {
                        spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);
                    }
                }
                
                
            }


            // The highlight appears only while the button is shown.
            if(mainMenuAdSelect && hasAdOrSurvey) {
                canvas.drawCircle((float) (funSurveyMidX), (float) (funSurveyMidY), (float) (mainMenuSelectCircleRadius), mainMenuSelectCirclePaint);
            }


            

            mainMenuTextPaint.setTextAlign(Paint.Align.CENTER);
            if(hasAdOrSurvey) {
                canvas.drawText(surveyOrAd, (float) funSurveyMidX, (float) (funSurveyMidY + mainMenuTextPaint.getTextSize() * .32), mainMenuTextPaint);
            }



            trianglePaint.setARGB(255,43,194,252);



            // The arrow points down in the play view and up in the high-score view; its vertex
            // offsets are fixed fractions of its height.
            Path trianglePath = new Path();

            trianglePath.reset();

            trianglePaint.setStyle(Paint.Style.FILL);
            
            if(triangleProg >= .5) {
                trianglePath.moveTo((float) (triangleX + (.5 * triangleWidth)), (float) (triangleY - (.3495 * triangleHeight)));
                trianglePath.lineTo((float) (triangleX), (float) (triangleY + (.65462 * triangleHeight)));
                trianglePath.lineTo((float) (triangleX - (.5 * triangleWidth)), (float) (triangleY - (.3495 * triangleHeight)));
                trianglePath.close();
            }
            else
            {
                trianglePath.moveTo((float) (triangleX + (.5 * triangleWidth)), (float) (triangleY + (.3495 * triangleHeight)));
                trianglePath.lineTo((float) (triangleX), (float) (triangleY - (.65462 * triangleHeight)));
                trianglePath.lineTo((float) (triangleX - (.5 * triangleWidth)), (float) (triangleY + (.3495 * triangleHeight)));
                trianglePath.close();
            }

            canvas.drawPath(trianglePath, trianglePaint);






            //HIGH SCORES BUTTON CODE


            double highscoresButtonCenterX = (transitionamount[1] * -cw) + bufferFromSide + leaderboardsIconWidth * .51;


            // The leaderboard button sits in the lower left corner, level with settings, and
            // slides left during a transition; its target is a circle of 1.4 settings widths.
            if (ondown) {
                {


                    if (Math.sqrt(Math.pow(sX - highscoresButtonCenterX, 2) + Math.pow(sY - settingsButtonCenterY, 2)) < settingsButtonWidth * 1.4) {
                        highscoresButtonSelect = true;
                        sX = 0.0;
                        sY = 0.0;
                        onmove = false;


                        if (soundOn && soundReadyTap1) {
                            spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1);
                        }

                    } else {
                        highscoresButtonSelect = false;
                    }

                }

            }

            if (onmove) {

                if (Math.sqrt(Math.pow(mX - highscoresButtonCenterX, 2) + Math.pow(mY - settingsButtonCenterY, 2)) < settingsButtonWidth * 1.4) {
                } else {
                    highscoresButtonSelect = false;
                }

            }


            if (Math.sqrt(Math.pow(eX - highscoresButtonCenterX, 2) + Math.pow(eY - settingsButtonCenterY, 2)) < settingsButtonWidth * 1.4 && highscoresButtonSelect) {
                highscoresButtonSelect = false;


                //OPEN UP THE HIGH SCORES

                if(!mClient.isConnected())
                {
                    // Without a connection the request is stored and a connect started; the board
                    // then opens through the chain in run() once the client connects.
                    wantsToSeeHighscoresAfterSigningIn = 10;
                    signInFunct();
                }

                // connect() is asynchronous, so right after signInFunct this check still sees no
                // connection and the board is not opened here.
                if(mClient.isConnected()) {
                    showHighScoresGplay();
                }



                eX = 0;
                eY = 0;


                if (soundOn && soundReadyTap2) {
                    spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1);
                }


            }



            if (highscoresButtonSelect) {
                canvas.drawCircle((float) (highscoresButtonCenterX), (float) (settingsButtonCenterY), (float) (mainMenuSelectCircleRadius), mainMenuSelectCirclePaint);
            }

            canvas.drawBitmap(leaderboardsIcon, (float) (highscoresButtonCenterX - leaderboardsIconWidth * .5), (float) (settingsButtonCenterY - leaderboardsIconHeight * .5), hqBit);



            //HIGH SCORES CODE

            double highscoresHeight =  cShort - 3.7 * playButtonHeight;
            // The panel is the short side minus 3.7 button heights tall, 0.68 of that wide, and
            // slides in from the right as triangleProg goes from 0 to 1.
            double highscoresWidth = .68 * highscoresHeight;

            highscoresBorderPaint.setARGB(255, 43, 194, 252);

            double highscoresBorderThickness = dm.ydpi * .022;

            // At triangleProg 0 the panel center is one and a half widths across, off-screen to
            // the right.
            double highscoresMidX = cw * .5 + cw * (1 - triangleProg);
            // Vertically it is centered between 2.5 button heights and the top of the bottom row.
            double highscoresMidY = (2.5 * playButtonHeight + (ch - 1.2 * settingsButtonHeight)) / 2 + (ch * transitionamount[1]);

            // The panel is an outline of four rects of 0.022 inch.
            canvas.drawRect((float) (highscoresMidX - .5 * highscoresWidth), (float) (highscoresMidY - .5 * highscoresHeight), (float) (highscoresMidX - .5 * highscoresWidth + highscoresBorderThickness), (float) (highscoresMidY + .5 * highscoresHeight), highscoresBorderPaint);
            canvas.drawRect((float) (highscoresMidX - .5 * highscoresWidth), (float) (highscoresMidY - .5 * highscoresHeight), (float) (highscoresMidX + .5 * highscoresWidth), (float) (highscoresMidY - .5 * highscoresHeight + highscoresBorderThickness), highscoresBorderPaint);
            canvas.drawRect((float) (highscoresMidX + .5 * highscoresWidth - highscoresBorderThickness), (float) (highscoresMidY - .5 * highscoresHeight), (float) (highscoresMidX + .5 * highscoresWidth), (float) (highscoresMidY + .5 * highscoresHeight), highscoresBorderPaint);
            canvas.drawRect((float) (highscoresMidX - .5 * highscoresWidth), (float) (highscoresMidY + .5 * highscoresHeight - highscoresBorderThickness), (float) (highscoresMidX + .5 * highscoresWidth), (float) (highscoresMidY + .5 * highscoresHeight), highscoresBorderPaint);

            // The best score uses 16 percent of the panel height and the others 10 percent.
            double hs1TextSize = .16 * highscoresHeight;
            highscores1Paint.setTextSize((float) (hs1TextSize));

            double hsTextSize = .10 * highscoresHeight;
            highscoresPaint.setTextSize((float) (hsTextSize));

            //Add highscores here

            if(topScore[1] != -1) {
                // Empty slots, holding -1, are skipped but keep their place, so ranks stay
                // aligned.
                canvas.drawText(Integer.toString(topScore[1]), (float) (highscoresMidX), (float) (highscoresMidY - .5 * highscoresHeight + 1.25 * hs1TextSize), highscores1Paint);
            }

            // Ranks 2 to 7 step down by 1.15 text sizes each, with slightly darker colors.
            double h2y = highscoresMidY - .5 * highscoresHeight + 1.48 * hs1TextSize + hsTextSize;
            highscoresPaint.setARGB(255, 41, 190, 247);
            if(topScore[2] != -1) {
                canvas.drawText(Integer.toString(topScore[2]), (float) (highscoresMidX), (float) (h2y), highscoresPaint);
            }

            double h3y = h2y + 1.15*hsTextSize;

            highscoresPaint.setARGB(255, 38, 186, 242);
            if(topScore[3] != -1) {
                canvas.drawText(Integer.toString(topScore[3]), (float) (highscoresMidX), (float) (h3y), highscoresPaint);
            }

            double h4y = h3y + 1.15*hsTextSize;

            highscoresPaint.setARGB(255, 36, 182, 238);
            if(topScore[4] != -1) {
                canvas.drawText(Integer.toString(topScore[4]), (float) (highscoresMidX), (float) (h4y), highscoresPaint);
            }

            double h5y = h4y + 1.15*hsTextSize;

            highscoresPaint.setARGB(255, 33, 177, 233);
            if(topScore[5] != -1) {
                canvas.drawText(Integer.toString(topScore[5]), (float) (highscoresMidX), (float) (h5y), highscoresPaint);
            }

            double h6y = h5y + 1.15*hsTextSize;

            highscoresPaint.setARGB(255, 31, 173, 228);
            if(topScore[6] != -1) {
                canvas.drawText(Integer.toString(topScore[6]), (float) (highscoresMidX), (float) (h6y), highscoresPaint);
            }

            double h7y = h6y + 1.15*hsTextSize;
            highscoresPaint.setARGB(255, 28, 169, 223);
            if(topScore[7] != -1) {
                canvas.drawText(Integer.toString(topScore[7]), (float) (highscoresMidX), (float) (h7y), highscoresPaint);
            }


        }

		// Draws the rate prompt and handles touches on its "sure" and "no" buttons.
		private void rateMenuMethod() {
			// Two lines of prompt text sized to the share icon height, near the top, sliding up as
			// transitionamount[8] rises; the buttons below slide down.
			double w;

			w = shareIconHeight;

			rateMenuTextPaint.setTextSize((float)w);
			canvas.drawText(getResources().getString(R.string.rate1), (float)(cw * 0.5), (float)(ch * 0.26 - ch * transitionamount[8]),
					rateMenuTextPaint);
			
			canvas.drawText(getResources().getString(R.string.rate2), (float)(cw * 0.5), (float)(ch * 0.26 + w * 1.12 - ch * transitionamount[8]),
					rateMenuTextPaint);


			// The gap between the two buttons is half a button height on each side of the center.
			w = settingsButtonHeight * 1.2;

			double buttonbuffer = w * 0.5;

			double sureButtonWidthScalar = 5.3;

			double sureButtonWidth = settingsButtonWidth * sureButtonWidthScalar;
			double sureButtonHeight = settingsButtonHeight * 1.2;
			// "Sure" is right of center and "no" left of center, both at 68 percent of the height.
			double sureButtonX = cw * 0.5 + 0.5 * sureButtonWidth + buttonbuffer;
			double sureButtonY = ch * 0.68 + ch * transitionamount[8];

			// Both buttons follow the same press, drag and release pattern as the other menus.
			if (ondown) {
				if (sX > (sureButtonX - 0.5 * sureButtonWidth)
						&& sY > (sureButtonY - 0.5 * sureButtonHeight)
						&& sX < (0.5 * sureButtonWidth + sureButtonX)
						&& sY < (0.5 * sureButtonHeight + sureButtonY)) {
					sureButtonSelect = true;
					sX = 0;
					sY = 0;
					onmove = false;
					if (soundOn && soundReadyTap1) {

						spool.play(tap1, (float) tap1Volume,
								(float) tap1Volume, 1, 0, 1);
					}
				} else {
					sureButtonSelect = false;
				}
			}
			
			if (onmove) {
				if (mX > (sureButtonX - 0.5 * sureButtonWidth)
						&& mY > (sureButtonY - 0.5 * sureButtonHeight)
						&& mX < (0.5 * sureButtonWidth + sureButtonX)
						&& mY < (0.5 * sureButtonHeight + sureButtonY)) {
					
				} else {
					sureButtonSelect = false;
				}
			}
			
			
			if (eX > (sureButtonX - 0.5 * sureButtonWidth)
					&& eY > (sureButtonY - 0.5 * sureButtonHeight)
					&& eX < (0.5 * sureButtonWidth + sureButtonX)
					&& eY < (0.5 * sureButtonHeight + sureButtonY)) {
				if (sureButtonSelect) {
					sureButtonSelect = false;
					eX = 0;
					eY = 0;
					if (soundOn && soundReadyTap2) {

						spool.play(tap2, (float) tap2Volume,
								(float) tap2Volume, 1, 0, 1);
					}
					
					// Accepting opens the store listing, logs the choice with the play count and
					// returns to the main menu.
					Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=hi.brett.heptic"));
					startActivity(i);
					
					EasyTracker easyTracker = EasyTracker
							.getInstance(ourSurfaceView.getContext());
					easyTracker.send(MapBuilder
							.createEvent("chose_to_rate", // Event category
									"chose_to_rate",
									// Event action
									"chose_to_rate", // Event label
									(long) totalPlays)
							.build());
					
					
					transitionfrom = 8;
					transitionto = 1;
					
				}
			}

			// A fresh paint is made each frame for the button body and edges.
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setARGB(255, 0, 107, 156);
			
			double borderheight = dm.ydpi * 0.021;

			canvas.drawRect((float) (sureButtonX - 0.5 * sureButtonWidth),
					(float) (sureButtonY - 0.5 * sureButtonHeight),
					(float) (sureButtonX + 0.5 * sureButtonWidth),
					(float) (sureButtonY + 0.5 * sureButtonHeight), p);
			canvas.drawText(getResources().getString(R.string.sure), (float) sureButtonX,
					(float) (sureButtonY + buttonTextPaint.getTextSize() * 0.32),
					buttonTextPaint);

			p.setARGB(255, 70, 191, 238);
			if (sureButtonSelect) {
				p.setARGB(255, 0, 93, 129);
			}
			canvas.drawRect(
					(float) (sureButtonX - 0.5 * sureButtonWidth),
					(float) (sureButtonY - 0.5 * sureButtonHeight),
					(float) (sureButtonX - 0.5 * sureButtonWidth + borderheight),
					(float) (sureButtonY + 0.5 * sureButtonHeight), p);
			canvas.drawRect(
					(float) (sureButtonX + 0.5 * sureButtonWidth
							- borderheight),
					(float) (sureButtonY - 0.5 * sureButtonHeight),
					(float) (sureButtonX + 0.5 * sureButtonWidth),
					(float) (sureButtonY + 0.5 * sureButtonHeight), p);
			canvas.drawRect(
					(float) (sureButtonX - 0.5 * sureButtonWidth),
					(float) (sureButtonY - 0.5 * sureButtonHeight),
					(float) (sureButtonX + 0.5 * sureButtonWidth),
					(float) (sureButtonY - 0.5 * sureButtonHeight + borderheight),
					p);
			canvas.drawRect(
					(float) (sureButtonX - 0.5 * sureButtonWidth),
					(float) (sureButtonY + 0.5 * sureButtonHeight - borderheight),
					(float) (sureButtonX + 0.5 * sureButtonWidth),
					(float) (sureButtonY + 0.5 * sureButtonHeight), p);
			

			double nothanksbuttonWidthScalar = 5.3;

			double nothanksButtonWidth = settingsButtonWidth * nothanksbuttonWidthScalar;
			double nothanksButtonHeight = settingsButtonHeight * 1.2;
			// The "no" button mirrors "sure" to the left of center at the same height.
			double nothanksButtonX = cw * 0.5 - 0.5 * nothanksButtonWidth - buttonbuffer;
			double nothanksButtonY = sureButtonY;

			if (ondown) {
				if (sX > (nothanksButtonX - 0.5 * nothanksButtonWidth)
						&& sY > (nothanksButtonY - 0.5 * nothanksButtonHeight)
						&& sX < (0.5 * nothanksButtonWidth + nothanksButtonX)
						&& sY < (0.5 * nothanksButtonHeight + nothanksButtonY)) {
					nothanksButtonSelect = true;
					sX = 0;
					sY = 0;
					onmove = false;
					if (soundOn && soundReadyTap1) {

						spool.play(tap1, (float) tap1Volume,
								(float) tap1Volume, 1, 0, 1);
					}
				} else {
					nothanksButtonSelect = false;
				}
			}
			
			if (onmove) {
				if (mX > (nothanksButtonX - 0.5 * nothanksButtonWidth)
						&& mY > (nothanksButtonY - 0.5 * nothanksButtonHeight)
						&& mX < (0.5 * nothanksButtonWidth + nothanksButtonX)
						&& mY < (0.5 * nothanksButtonHeight + nothanksButtonY)) {
					
				} else {
					nothanksButtonSelect = false;
				}
			}

			if (eX > (nothanksButtonX - 0.5 * nothanksButtonWidth)
					&& eY > (nothanksButtonY - 0.5 * nothanksButtonHeight)
					&& eX < (0.5 * nothanksButtonWidth + nothanksButtonX)
					&& eY < (0.5 * nothanksButtonHeight + nothanksButtonY)) {
				if (nothanksButtonSelect) {
					nothanksButtonSelect = false;
					eX = 0;
					eY = 0;
					if (soundOn && soundReadyTap2) {

						spool.play(tap2, (float) tap2Volume,
								(float) tap2Volume, 1, 0, 1);
					}
					
					EasyTracker easyTracker = EasyTracker
							.getInstance(ourSurfaceView.getContext());
					easyTracker.send(MapBuilder
							.createEvent("chose_not_to_rate", // Event category
									"chose_not_to_rate",
									// Event action
									"chose_not_to_rate", // Event label
									(long) totalPlays)
							.build());
					
					transitionfrom = 8;
					transitionto = 1;
					
				}
			}

			Paint p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
			p1.setARGB(255, 0, 107, 156);
			
			borderheight = dm.ydpi * 0.021;

			canvas.drawRect(
					(float) (nothanksButtonX - 0.5 * nothanksButtonWidth),
					(float) (nothanksButtonY - 0.5 * nothanksButtonHeight),
					(float) (nothanksButtonX + 0.5 * nothanksButtonWidth),
					(float) (nothanksButtonY + 0.5 * nothanksButtonHeight), p1);
			canvas.drawText(getResources().getString(R.string.no), (float) nothanksButtonX,
					(float) (nothanksButtonY + buttonTextPaint.getTextSize() * 0.32),
					buttonTextPaint);

			p1.setARGB(255, 70, 191, 238);
			if (nothanksButtonSelect) {
				p1.setARGB(255, 0, 93, 129);
			}
			canvas.drawRect(
					(float) (nothanksButtonX - 0.5 * nothanksButtonWidth),
					(float) (nothanksButtonY - 0.5 * nothanksButtonHeight),
					(float) (nothanksButtonX - 0.5 * nothanksButtonWidth + borderheight),
					(float) (nothanksButtonY + 0.5 * nothanksButtonHeight), p1);
			canvas.drawRect(
					(float) (nothanksButtonX + 0.5 * nothanksButtonWidth
							- borderheight),
					(float) (nothanksButtonY - 0.5 * nothanksButtonHeight),
					(float) (nothanksButtonX + 0.5 * nothanksButtonWidth),
					(float) (nothanksButtonY + 0.5 * nothanksButtonHeight), p1);
			canvas.drawRect(
					(float) (nothanksButtonX - 0.5 * nothanksButtonWidth),
					(float) (nothanksButtonY - 0.5 * nothanksButtonHeight),
					(float) (nothanksButtonX + 0.5 * nothanksButtonWidth),
					(float) (nothanksButtonY - 0.5 * nothanksButtonHeight + borderheight),
					p1);
			canvas.drawRect(
					(float) (nothanksButtonX - 0.5 * nothanksButtonWidth),
					(float) (nothanksButtonY + 0.5 * nothanksButtonHeight - borderheight),
					(float) (nothanksButtonX + 0.5 * nothanksButtonWidth),
					(float) (nothanksButtonY + 0.5 * nothanksButtonHeight), p1);

		}

        /**
         * Draws settings and handles its buttons: sign in or out, music and sound toggles, more
         * games, and a newsletter button for English locales. Every button slides down by a screen
         * height as transitionamount[5] rises.
         */
        private void settingsMenuMethod() {

            // the buttons in the settings menu are all shaped a little different from one another (to fit the content inside them)
            // so most variables which would be common have to be copied and pasted multiple times for each different button.

            // these are sign in / sign out button vars
            double b1Height = settingsButtonHeight * 1.2;
            double b1MidX = 0.5 * cw;
            // The sign-in button sits just below the middle; the other buttons are placed relative
            // to it.
            double b1MidY = (0.5) * ch + settingsButtonHeight * 1.2 + (ch * transitionamount[5]);
            double b1Width = settingsButtonWidth * 5.5;
            double b1EdgeSize = (dm.ydpi * 0.021);

            // SIGN IN / SIGN OUT BUTTON CODE
            Paint b1BackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            b1BackgroundPaint.setARGB(255, 0, 107, 156);

            // the main body of the button
            canvas.drawRect((float) (b1MidX - (0.5 * b1Width)), (float) (b1MidY - (0.5 * b1Height)), (float) (b1MidX + (0.5 * b1Width)), (float) (b1MidY + (0.5 * b1Height)), b1BackgroundPaint);
            // The label switches with the client state and is centered in the space right of the
            // icon divider.
            if (mClient.isConnected()) {
                canvas.drawText(getResources().getString(R.string.signoutstring), (float) (((b1MidX - (0.5 * b1Width)) + (gPlusIconWidth * 1.2) + b1EdgeSize + (0.5 * b1EdgeSize) + b1EdgeSize + (b1MidX + (0.5 * b1Width) - (0.5 * b1EdgeSize))) / 2), (float) ((buttonTextPaint.getTextSize() * 0.32) + b1MidY), buttonTextPaint);
            } else {
                canvas.drawText(getResources().getString(R.string.signinstring), (float) (((b1MidX - (0.5 * b1Width)) + (gPlusIconWidth * 1.2) + b1EdgeSize + (0.5 * b1EdgeSize) + b1EdgeSize + (b1MidX + (0.5 * b1Width) - (0.5 * b1EdgeSize))) / 2), (float) ((buttonTextPaint.getTextSize() * 0.32) + b1MidY), buttonTextPaint);
            }

            b1BackgroundPaint.setARGB(255, 70, 191, 238);

            if (ondown) {
                if (sX > b1MidX - (0.5 * b1Width) && sY > b1MidY - (0.5 * b1Height) && sX < b1MidX + (0.5 * b1Width) && sY < b1MidY + (0.5 * b1Height)) {
                    gPlusButtonSelect = true;
                    sX = 0;
                    sY = 0;
                    onmove = false;
                    if (soundOn) {
                        if (soundReadyTap1) {
                            spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1f);
                        }
                    }
                } else {
                    gPlusButtonSelect = false;
                }
            }

            if (onmove) {
                if (mX > b1MidX - (0.5 * b1Width) && mY > b1MidY - (0.5 * b1Height) && mX < b1MidX + (0.5 * b1Width) && mY < b1MidY + (0.5 * b1Height)) {
                    // nothing
                } else {
                    gPlusButtonSelect = false;
                }
            }

            // Signing out disconnects and persists flags so later starts do not reconnect; signing
            // in starts a connect with the countdown. Either way any pending leaderboard request
            // is dropped.
            if (eX > b1MidX - (0.5 * b1Width) && eY > b1MidY - (0.5 * b1Height) && eX < b1MidX + (0.5 * b1Width) && eY < b1MidY + (0.5 * b1Height)) {
                if (gPlusButtonSelect) {
                    gPlusButtonSelect = false;
                    if (mClient.isConnected()) {
                        // Disconnect happens before the flags are written, so the next onStart
                        // finds doNotSignIn set and skips its automatic connect.
                        mClient.disconnect();

                        e.putBoolean("", false);
                        e.commit();
                        e.putBoolean("notOnCreate", false);
                        e.commit();
                        e.putBoolean("doNotSignIn", true);
                        e.commit();
                        e.putBoolean("neverAskBeforeInitialSignin", false);
                        e.commit();
                        wantsToSeeHighscoresAfterSigningIn = 0;
                    } else {
                        signInFunct();
                        wantsToSeeHighscoresAfterSigningIn = 0;
                    }

                    eX = 0;
                    eY = 0;
                    if (soundOn) {
                        if (soundReadyTap2) {
                            spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);
                        }
                    }
                }
            }

            if (gPlusButtonSelect) {
                b1BackgroundPaint.setARGB(255, 0, 93, 129);
            }
            // the divider next to the Google+ icon
            canvas.drawRect((float) ((b1MidX - (0.5 * b1Width) + (gPlusIconWidth * 1.2)) + b1EdgeSize + b1EdgeSize + (0.5 * b1EdgeSize)), (float) (b1MidY - (0.5 * b1Height)), (float) ((b1MidX - (0.5 * b1Width) + (gPlusIconWidth * 1.2)) + b1EdgeSize + b1EdgeSize + (0.5 * b1EdgeSize) + b1EdgeSize), (float) (b1MidY + (0.5 * b1Height)), b1BackgroundPaint);

            // The icon sits left of the divider, inset by two edge widths.
            canvas.drawBitmap(gPlusIcon, (float) (b1MidX - (0.5 * b1Width) + (gPlusIconWidth * 0.6) - (gPlusIconWidth * 0.5) + b1EdgeSize + b1EdgeSize), (float) (b1MidY - (gPlusIconHeight * 0.5)), hqBit);


            // these are the button outlines
            canvas.drawRect((float) (b1MidX - (0.5 * b1Width)), (float) (b1MidY - (0.5 * b1Height)), (float) ((b1MidX - (0.5 * b1Width)) + b1EdgeSize), (float) (b1MidY + (0.5 * b1Height)), b1BackgroundPaint);
            canvas.drawRect((float) ((b1MidX + (0.5 * b1Width)) - b1EdgeSize), (float) (b1MidY - (0.5 * b1Height)), (float) (b1MidX + (0.5 * b1Width)), (float) (b1MidY + (0.5 * b1Height)), b1BackgroundPaint);
            canvas.drawRect((float) (b1MidX - (0.5 * b1Width)), (float) (b1MidY - (0.5 * b1Height)), (float) (b1MidX + (0.5 * b1Width)), (float) ((b1MidY - (0.5 * b1Height)) + b1EdgeSize), b1BackgroundPaint);
            canvas.drawRect((float) (b1MidX - (0.5 * b1Width)), (float) ((b1MidY + (0.5 * b1Height)) - b1EdgeSize), (float) (b1MidX + (0.5 * b1Width)), (float) (b1MidY + (0.5 * b1Height)), b1BackgroundPaint);

            // END OF SIGN IN / SIGN OUT BUTTON CODE




            // music button vars
            double musicButtonWidth = b1Height * 1.3;
            double musicButtonHeight = b1Height * 1.2;
            // Music sits under the left end of the sign-in button and sound under the right end,
            // each 1.3 by 1.2 button heights.
            double musicButtonMidX = (0.5 * cw) - (0.48 * b1Width) + (0.52 * musicButtonWidth);
            double musicButtonMidY = b1MidY + (1.45 * b1Height);
            double musicButtonEdgeSize = (dm.ydpi * 0.021);


            // MUSIC BUTTON CODE

            b1BackgroundPaint.setARGB(255, 0, 107, 156);

            canvas.drawRect((float) (musicButtonMidX - (0.5 * musicButtonWidth)), (float) (musicButtonMidY - (0.5 * musicButtonHeight)), (float) (musicButtonMidX + (0.5 * musicButtonWidth)), (float) (musicButtonMidY + (0.5 * musicButtonHeight)), b1BackgroundPaint);

            // An icon that is off is drawn at alpha 70; the shared bitmap paint goes back to 255
            // right after.
            if (musicOn) {
                hqBit.setAlpha(255);
            } else {
                hqBit.setAlpha(70);
            }

            canvas.drawBitmap(musicicon, (float) (musicButtonMidX - (musiciconWidth * 0.5)), (float) (musicButtonMidY - (musiciconHeight * 0.5)), hqBit);

            hqBit.setAlpha(255);

            b1BackgroundPaint.setARGB(255, 70, 191, 238);

            if (ondown) {
                if (sX > musicButtonMidX - (0.5 * musicButtonWidth) && sY > musicButtonMidY - (0.5 * musicButtonHeight) && sX < musicButtonMidX + (0.5 * musicButtonWidth) && sY < musicButtonMidY + (0.5 * musicButtonHeight)) {
                    musicButtonSelect = true;
                    sX = 0;
                    sY = 0;
                    onmove = false;
                    if (soundOn) {
                        if (soundReadyTap1) {
                            spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1f);
                        }
                    }
                } else {
                    musicButtonSelect = false;
                }
            }

            if (onmove) {
                if (mX > musicButtonMidX - (0.5 * musicButtonWidth) && mY > musicButtonMidY - (0.5 * musicButtonHeight) && mX < musicButtonMidX + (0.5 * musicButtonWidth) && mY < musicButtonMidY + (0.5 * musicButtonHeight)) {
                    // nothing
                } else {
                    musicButtonSelect = false;
                }
            }

            if (eX > musicButtonMidX - (0.5 * musicButtonWidth) && eY > musicButtonMidY - (0.5 * musicButtonHeight) && eX < musicButtonMidX + (0.5 * musicButtonWidth) && eY < musicButtonMidY + (0.5 * musicButtonHeight)) {
                if (musicButtonSelect) {
                    musicButtonSelect = false;
                    eX = 0;
                    eY = 0;
                    // The toggle is persisted and takes effect on the player at once: it starts,
                    // or pauses and rewinds.
                    musicOn = !musicOn;
                    e.putBoolean("musicOn", musicOn);
                    e.commit();

                    // Starting here can happen outside the play menu only, since settings is
                    // reached from the main menu.
                    if (musicOn && (!mainMenuPlayer.isPlaying())) {
                        mainMenuPlayer.start();
                    }
                    if ((!musicOn) && (mainMenuPlayer.isPlaying())) {
                        mainMenuPlayer.pause();
                        mainMenuPlayer.seekTo(0);
                    }
                    if (soundOn) {
                        if (soundReadyTap2) {
                            spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);
                        }
                    }
                }
            }

            if (musicOn) {
                b1BackgroundPaint.setARGB(255, 70, 191, 238);
            } else {
                b1BackgroundPaint.setARGB(255, 11, 130, 182);
            }

            if (musicButtonSelect) {
                b1BackgroundPaint.setARGB(255, 0, 93, 129);
            }

            // these are the button outlines
            canvas.drawRect((float) (musicButtonMidX - (0.5 * musicButtonWidth)), (float) (musicButtonMidY - (0.5 * musicButtonHeight)), (float) ((musicButtonMidX - (0.5 * musicButtonWidth)) + musicButtonEdgeSize), (float) (musicButtonMidY + (0.5 * musicButtonHeight)), b1BackgroundPaint);
            canvas.drawRect((float) ((musicButtonMidX + (0.5 * musicButtonWidth)) - musicButtonEdgeSize), (float) (musicButtonMidY - (0.5 * musicButtonHeight)), (float) (musicButtonMidX + (0.5 * musicButtonWidth)), (float) (musicButtonMidY + (0.5 * musicButtonHeight)), b1BackgroundPaint);
            canvas.drawRect((float) (musicButtonMidX - (0.5 * musicButtonWidth)), (float) (musicButtonMidY - (0.5 * musicButtonHeight)), (float) (musicButtonMidX + (0.5 * musicButtonWidth)), (float) ((musicButtonMidY - (0.5 * musicButtonHeight)) + musicButtonEdgeSize), b1BackgroundPaint);
            canvas.drawRect((float) (musicButtonMidX - (0.5 * musicButtonWidth)), (float) ((musicButtonMidY + (0.5 * musicButtonHeight)) - musicButtonEdgeSize), (float) (musicButtonMidX + (0.5 * musicButtonWidth)), (float) (musicButtonMidY + (0.5 * musicButtonHeight)), b1BackgroundPaint);

            // END OF MUSIC BUTTON CODE



            // sound button vars
            double soundButtonWidth = b1Height * 1.3;
            double soundButtonHeight = b1Height * 1.2;
            double soundButtonMidX = (0.5 * cw) + (0.48 * b1Width) - (0.52 * soundButtonWidth);
            double soundButtonMidY = musicButtonMidY;
            double soundButtonEdgeSize = (dm.ydpi * 0.021);


            // SOUND BUTTON CODE

            Paint soundButtonBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            soundButtonBackgroundPaint.setARGB(255, 0, 107, 156);

            canvas.drawRect((float) (soundButtonMidX - (0.5 * soundButtonWidth)), (float) (soundButtonMidY - (0.5 * soundButtonHeight)), (float) (soundButtonMidX + (0.5 * soundButtonWidth)), (float) (soundButtonMidY + (0.5 * soundButtonHeight)), soundButtonBackgroundPaint);

            if (soundOn) {
                hqBit.setAlpha(255);
            } else {
                hqBit.setAlpha(70);
            }

            canvas.drawBitmap(soundicon, (float) (soundButtonMidX - (soundiconWidth * 0.5)), (float) (soundButtonMidY - (soundiconHeight * 0.5)), hqBit);

            hqBit.setAlpha(255);

            soundButtonBackgroundPaint.setARGB(255, 70, 191, 238);

            // The sound button clicks whether or not sound is on, so turning sound on or off is
            // heard.
            if (ondown) {
                if (sX > soundButtonMidX - (0.5 * soundButtonWidth) && sY > soundButtonMidY - (0.5 * soundButtonHeight) && sX < soundButtonMidX + (0.5 * soundButtonWidth) && sY < soundButtonMidY + (0.5 * soundButtonHeight)) {
                    soundButtonSelect = true;
                    sX = 0;
                    sY = 0;
                    onmove = false;
                    // Unlike the other buttons, these clicks do not check soundOn.
                    if (soundReadyTap1) {
                        spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1f);
                    }
                } else {
                    soundButtonSelect = false;
                }
            }

            if (onmove) {
                if (mX > soundButtonMidX - (0.5 * soundButtonWidth) && mY > soundButtonMidY - (0.5 * soundButtonHeight) && mX < soundButtonMidX + (0.5 * soundButtonWidth) && mY < soundButtonMidY + (0.5 * soundButtonHeight)) {
                    // nothing
                } else {
                    soundButtonSelect = false;
                }
            }

            if (eX > soundButtonMidX - (0.5 * soundButtonWidth) && eY > soundButtonMidY - (0.5 * soundButtonHeight) && eX < soundButtonMidX + (0.5 * soundButtonWidth) && eY < soundButtonMidY + (0.5 * soundButtonHeight)) {
                if (soundButtonSelect) {
                    soundButtonSelect = false;
                    eX = 0;
                    eY = 0;
                    // The new setting is persisted; the click after it plays regardless of its
                    // value.
                    soundOn = !soundOn;
                    e.putBoolean("soundOn", soundOn);
                    e.commit();
                    if (soundReadyTap2) {
                        spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);
                    }
                }
            }

            if (soundOn) {
                soundButtonBackgroundPaint.setARGB(255, 70, 191, 238);
            } else {
                soundButtonBackgroundPaint.setARGB(255, 11, 130, 182);
            }

            if (soundButtonSelect) {
                soundButtonBackgroundPaint.setARGB(255, 0, 93, 129);
            }

            // these are the button outlines
            canvas.drawRect((float) (soundButtonMidX - (0.5 * soundButtonWidth)), (float) (soundButtonMidY - (0.5 * soundButtonHeight)), (float) ((soundButtonMidX - (0.5 * soundButtonWidth)) + soundButtonEdgeSize), (float) (soundButtonMidY + (0.5 * soundButtonHeight)), soundButtonBackgroundPaint);
            canvas.drawRect((float) ((soundButtonMidX + (0.5 * soundButtonWidth)) - soundButtonEdgeSize), (float) (soundButtonMidY - (0.5 * soundButtonHeight)), (float) (soundButtonMidX + (0.5 * soundButtonWidth)), (float) (soundButtonMidY + (0.5 * soundButtonHeight)), soundButtonBackgroundPaint);
            canvas.drawRect((float) (soundButtonMidX - (0.5 * soundButtonWidth)), (float) (soundButtonMidY - (0.5 * soundButtonHeight)), (float) (soundButtonMidX + (0.5 * soundButtonWidth)), (float) ((soundButtonMidY - (0.5 * soundButtonHeight)) + soundButtonEdgeSize), soundButtonBackgroundPaint);
            canvas.drawRect((float) (soundButtonMidX - (0.5 * soundButtonWidth)), (float) ((soundButtonMidY + (0.5 * soundButtonHeight)) - soundButtonEdgeSize), (float) (soundButtonMidX + (0.5 * soundButtonWidth)), (float) (soundButtonMidY + (0.5 * soundButtonHeight)), soundButtonBackgroundPaint);

            // END OF SOUND BUTTON CODE


            // check the language so we can know which buttons to show
            String language = getResources().getConfiguration().locale.getLanguage();
            // The newsletter button is shown only for English locales.
            boolean showNewsletterButton = false;
            if (language.startsWith("en")) {
                showNewsletterButton = true;
            } else {
                showNewsletterButton = false;
            }




            // these are vars for "more games"
            double b2Height = b1Height * 1.7;
            double b2MidX = 0.5 * cw;
            // More games sits 1.35 button heights above sign-in; its height is replaced with the
            // sign-in height below, so all the wide buttons match.
            double b2MidY = b1MidY - (1.35 * b1Height);
            double b2Width = settingsButtonWidth * 5.3;
            double b2EdgeSize = (dm.ydpi * 0.021);


            // MORE GAMES BUTTON CODE

            b2Height = b1Height;

            // b2Height was set to 1.7 button heights above and now equals b1Height, and the hit
            // tests and drawing use this value.
            if (ondown) {
                if (sX > b2MidX - (0.5 * b2Width) && sY > b2MidY - (0.5 * b2Height) && sX < b2MidX + (0.5 * b2Width) && sY < b2MidY + (0.5 * b2Height)) {
                    moregamesButtonSelect = true;
                    sX = 0;
                    sY = 0;
                    onmove = false;
                    if (soundOn) {
                        if (soundReadyTap1) {
                            spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1f);
                        }
                    }
                } else {
                    moregamesButtonSelect = false;
                }
            }

            if (onmove) {
                if (mX > b2MidX - (0.5 * b2Width) && mY > b2MidY - (0.5 * b2Height) && mX < b2MidX + (0.5 * b2Width) && mY < b2MidY + (0.5 * b2Height)) {
                    // nothing
                } else {
                    moregamesButtonSelect = false;
                }
            }

            if (eX > b2MidX - (0.5 * b2Width) && eY > b2MidY - (0.5 * b2Height) && eX < b2MidX + (0.5 * b2Width) && eY < b2MidY + (0.5 * b2Height)) {
                if (moregamesButtonSelect) {
                    moregamesButtonSelect = false;
                    eX = 0;
                    eY = 0;
                    if (soundOn) {
                        if (soundReadyTap2) {
                            spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);
                        }
                    }

                    EasyTracker easyTracker = EasyTracker.getInstance(ourSurfaceView.getContext());
                    easyTracker.send(MapBuilder
                            .createEvent("looked_at_more_games",     // Event category (required)
                                    "more_games",  // Event action (required)
                                    "more_games",   // Event label
                                    0L)            // Event value
                            .build());

                    // Opens the developer's store page in whatever app handles the view intent.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                    startActivity(i);
                }
            }

            Paint b2BackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            b2BackgroundPaint.setARGB(255, 0, 107, 156);

            b2EdgeSize = (dm.ydpi * 0.021);

            // the main body of the button
            canvas.drawRect((float) (b2MidX - (0.5 * b2Width)), (float) (b2MidY - (0.5 * b2Height)), (float) (b2MidX + (0.5 * b2Width)), (float) (b2MidY + (0.5 * b2Height)), b2BackgroundPaint);

            // the text
            canvas.drawText(getResources().getString(R.string.moregames), (float) b2MidX, (float) ((buttonTextPaint.getTextSize() * 0.32) + b2MidY), buttonTextPaint);


            b2BackgroundPaint.setARGB(255, 70, 191, 238);

            if (moregamesButtonSelect) {
                b2BackgroundPaint.setARGB(255, 0, 93, 129);
            }

            // these are the button outlines
            canvas.drawRect((float) (b2MidX - (0.5 * b2Width)), (float) (b2MidY - (0.5 * b2Height)), (float) ((b2MidX - (0.5 * b2Width)) + b2EdgeSize), (float) (b2MidY + (0.5 * b2Height)), b2BackgroundPaint);
            canvas.drawRect((float) ((b2MidX + (0.5 * b2Width)) - b2EdgeSize), (float) (b2MidY - (0.5 * b2Height)), (float) (b2MidX + (0.5 * b2Width)), (float) (b2MidY + (0.5 * b2Height)), b2BackgroundPaint);
            canvas.drawRect((float) (b2MidX - (0.5 * b2Width)), (float) (b2MidY - (0.5 * b2Height)), (float) (b2MidX + (0.5 * b2Width)), (float) ((b2MidY - (0.5 * b2Height)) + b2EdgeSize), b2BackgroundPaint);
            canvas.drawRect((float) (b2MidX - (0.5 * b2Width)), (float) ((b2MidY + (0.5 * b2Height)) - b2EdgeSize), (float) (b2MidX + (0.5 * b2Width)), (float) (b2MidY + (0.5 * b2Height)), b2BackgroundPaint);

            // END OF MORE GAMES BUTTON CODE




            // newsletter button vars
            double nlb1Height = b1Height;
            double nlb1MidX = 0.5 * cw;
            // The newsletter button sits another 1.35 heights above more games.
            double nlb1MidY = b2MidY - (1.35 * b1Height);
            double nlb1Width = settingsButtonWidth * 5.3;
            double nlb1EdgeSize = (dm.ydpi * 0.021);


            // NEWSLETTER BUTTON CODE

            if (showNewsletterButton) {
                // Touches are handled only while the button is shown.
                if (ondown) {
                    if (sX > nlb1MidX - (0.5 * nlb1Width) && sY > nlb1MidY - (0.5 * nlb1Height) && sX < nlb1MidX + (0.5 * nlb1Width) && sY < nlb1MidY + (0.5 * nlb1Height)) {
                        newsletterButtonSelect = true;
                        sX = 0;
                        sY = 0;
                        onmove = false;
                        if (soundOn) {
                            if (soundReadyTap1) {
                                spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1f);
                            }
                        }
                    } else {
                        newsletterButtonSelect = false;
                    }
                }

                if (onmove) {
                    if (mX > nlb1MidX - (0.5 * nlb1Width) && mY > nlb1MidY - (0.5 * nlb1Height) && mX < nlb1MidX + (0.5 * nlb1Width) && mY < nlb1MidY + (0.5 * nlb1Height)) {
                        // nothing
                    } else {
                        newsletterButtonSelect = false;
                    }
                }

                if (eX > nlb1MidX - (0.5 * nlb1Width) && eY > nlb1MidY - (0.5 * nlb1Height) && eX < nlb1MidX + (0.5 * nlb1Width) && eY < nlb1MidY + (0.5 * nlb1Height)) {
                    // Releasing on the button logs an analytics event and opens the email prompt.
                    if (newsletterButtonSelect) {
                        newsletterButtonSelect = false;
                        eX = 0;
                        eY = 0;

                        // tell analytics tapped newsletter button
                        EasyTracker easyTracker2 = EasyTracker.getInstance(ourSurfaceView.getContext());
                        easyTracker2.send(MapBuilder
                                .createEvent("tapped_newsletter_button",     // Event category (required)
                                        "tapped_newsletter_button",  // Event action (required)
                                        "tapped_newsletter_button",   // Event label
                                        0L)            // Event value
                                .build());

                        if (soundOn) {
                            if (soundReadyTap2) {
                                spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);
                            }
                        }

                        // sign up for the newsletter
                        signUpForNewsLetter();
                    }
                }

                Paint nlb1BackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                nlb1BackgroundPaint.setARGB(255, 0, 107, 156);

                nlb1EdgeSize = (dm.ydpi * 0.021);

                // the main body of the button
                canvas.drawRect((float) (nlb1MidX - (0.5 * nlb1Width)), (float) (nlb1MidY - (0.5 * nlb1Height)), (float) (nlb1MidX + (0.5 * nlb1Width)), (float) (nlb1MidY + (0.5 * nlb1Height)), nlb1BackgroundPaint);

                // the text
                canvas.drawText("newsletter", (float) nlb1MidX, (float) ((buttonTextPaint.getTextSize() * 0.32) + nlb1MidY), buttonTextPaint);


                nlb1BackgroundPaint.setARGB(255, 70, 191, 238);

                if (newsletterButtonSelect) {
                    nlb1BackgroundPaint.setARGB(255, 0, 93, 129);
                }

                // these are the button outlines
                canvas.drawRect((float) (nlb1MidX - (0.5 * nlb1Width)), (float) (nlb1MidY - (0.5 * nlb1Height)), (float) ((nlb1MidX - (0.5 * nlb1Width)) + nlb1EdgeSize), (float) (nlb1MidY + (0.5 * nlb1Height)), nlb1BackgroundPaint);
                canvas.drawRect((float) ((nlb1MidX + (0.5 * nlb1Width)) - nlb1EdgeSize), (float) (nlb1MidY - (0.5 * nlb1Height)), (float) (nlb1MidX + (0.5 * nlb1Width)), (float) (nlb1MidY + (0.5 * nlb1Height)), nlb1BackgroundPaint);
                canvas.drawRect((float) (nlb1MidX - (0.5 * nlb1Width)), (float) (nlb1MidY - (0.5 * nlb1Height)), (float) (nlb1MidX + (0.5 * nlb1Width)), (float) ((nlb1MidY - (0.5 * nlb1Height)) + nlb1EdgeSize), nlb1BackgroundPaint);
                canvas.drawRect((float) (nlb1MidX - (0.5 * nlb1Width)), (float) ((nlb1MidY + (0.5 * nlb1Height)) - nlb1EdgeSize), (float) (nlb1MidX + (0.5 * nlb1Width)), (float) (nlb1MidY + (0.5 * nlb1Height)), nlb1BackgroundPaint);
            }
            // END OF NEWSLETTER BUTTON CODE

            //END OF SETTINGS MENU CODE

        }

		/**
		 * Shows the final score and two circular buttons below it: leaderboard on the left and
		 * share on the right. The score text slides up and the buttons slide down as
		 * transitionamount[4] rises.
		 */
		private void scoreMenuMethod() {
    		//Draw current score
    		canvas.drawText(""+score, (float)(cw*.5),(float)(ch*.5-1.35*shareIconHeight-ch*transitionamount[4]), bigScore);
    		
    		//share button and leaderboards button
    		double highscoresButtonCenterX=cw*.5-1.4*leaderboardsIconLargeWidth;
    		// Both buttons sit 0.9 share icon heights below the middle, 1.4 leaderboard icon
    		// widths each side of center.
    		double highscoresButtonCenterY=ch*.5+0.9*shareIconHeight+ch*transitionamount[4];
    		double shareButtonCenterX=cw*.5+1.4*leaderboardsIconLargeWidth;
    		double shareButtonCenterY=ch*.5+0.9*shareIconHeight+ch*transitionamount[4];
    		
    		
    		// Each target is a circle of 1.2 leaderboard icon widths.
    		double shareButtonRadius=1.2*leaderboardsIconLargeWidth, highscoresButtonRadius=1.2*leaderboardsIconLargeWidth;
    		if (ondown) {
    			if (Math.sqrt(Math.pow(sX-highscoresButtonCenterX,2)+Math.pow(sY-highscoresButtonCenterY,2))<highscoresButtonRadius) {
    				highscoresButtonSelect=true;
    				sX=0;sY=0;onmove=false;
    				if (soundOn&&soundReadyTap1) spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1f);
    			} else highscoresButtonSelect=false;
    		}
    		if (onmove) {
    			if (!(Math.sqrt(Math.pow(mX-highscoresButtonCenterX,2)+Math.pow(mY-highscoresButtonCenterY,2))<highscoresButtonRadius)) { 
    				highscoresButtonSelect=false;
    			}
    		}
    		// Leaderboard behaves as on the main menu: connect and store the request if
    		// disconnected, otherwise open the board.
    		if (Math.sqrt(Math.pow(eX-highscoresButtonCenterX,2)+Math.pow(eY-highscoresButtonCenterY,2))<highscoresButtonRadius) {
    			if (highscoresButtonSelect) {
    				highscoresButtonSelect=false;
    				// connect() is asynchronous, so the check that follows still sees no
    				// connection and the board opens later through the run() chain.
    				if (!mClient.isConnected()) {
    					wantsToSeeHighscoresAfterSigningIn=10;
    					signInFunct();
    				}
    				if (mClient.isConnected()) showHighScoresGplay();
					eX=0;
					eY=0;
    				if (soundOn&&soundReadyTap2) spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);
    			}
    		}
    		
    		if (highscoresButtonSelect) canvas.drawCircle((float)highscoresButtonCenterX, (float)highscoresButtonCenterY, (float)mainMenuSelectCircleRadius, mainMenuSelectCirclePaint);
    		if (ondown) {
    			if (Math.sqrt(Math.pow(sX-shareButtonCenterX,2)+Math.pow(sY-shareButtonCenterY,2))<shareButtonRadius) {
    				shareIconSelect=true;
    				sX=0;sY=0;onmove=false;
    				if (soundOn&&soundReadyTap1) spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1f);
    			} else shareIconSelect=false;	
    		}
    		if (onmove) if (!(Math.sqrt(Math.pow(mX-shareButtonCenterX,2)+Math.pow(mY-shareButtonCenterY,2))<shareButtonRadius)) { 
    			shareIconSelect=false;
    		}
    		if (Math.sqrt(Math.pow(eX-shareButtonCenterX,2)+Math.pow(eY-shareButtonCenterY,2))<shareButtonRadius) {

    			if (shareIconSelect) {
    				shareIconSelect=false;
					eX=0;
					eY=0;
    				if (soundOn&&soundReadyTap2) spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);
        			EasyTracker easyTracker2=EasyTracker.getInstance(ourSurfaceView.getContext());
        			easyTracker2.send(MapBuilder.createEvent("shared", "shared", "shared", 0L).build());
					// The share text wraps the score between two string resources and goes to any
					// app that accepts plain text.
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share1)+" "+score+" "+getResources().getString(R.string.share2));
					sendIntent.setType("text/plain");
					startActivity(sendIntent);
    			}
	    	}
    		if (shareIconSelect) canvas.drawCircle((float)shareButtonCenterX, (float)shareButtonCenterY, (float)mainMenuSelectCircleRadius, mainMenuSelectCirclePaint);

    		
    		canvas.drawBitmap(leaderboardsIconLarge, (float)(highscoresButtonCenterX-.5*leaderboardsIconLargeWidth), (float)(highscoresButtonCenterY-.5*leaderboardsIconLargeHeight), hqBit);
    		canvas.drawBitmap(shareIcon, (float)(shareButtonCenterX-.54*shareIconWidth), (float)(shareButtonCenterY-.5*shareIconHeight), hqBit);

		}

		/**
		 * Loading screen: a bitmap that slides up with transitionamount[3], and a dark panel that
		 * slides right as sounds load. It leaves for the main menu once 14 load callbacks have
		 * arrived and 2.5 s have passed since 75 percent.
		 */
		private void loadingMenuMethod() {
			// Load fraction out of 14 callbacks; it can exceed 1 because more samples than that
			// are requested.
			double givenPercent=((double)(soundLoadProgress))/14;
    		// The background fades as the screen transitions away.
    		canvas.drawARGB((int) (255-255*transitionamount[3]), 0, 120, 166);
    		canvas.drawBitmap(hiBrett, (float)(cw*.5-.5*hiBrettWidth), (float)(ch*.5-hiBrettHeight*0.8-ch*transitionamount[3]), hqBit);
    		Paint darkBlue=new Paint(Paint.ANTI_ALIAS_FLAG);
    		darkBlue.setARGB(255, 0, 78, 108);
    		// At 0 the panel covers the whole screen; at 0.5 its left edge is at mid-screen.
    		canvas.drawRect((float)(0+cw*givenPercent),0,(float)(cw+cw*givenPercent),(float)ch, darkBlue);
    		// The loading text disappears from 90 percent on.
    		if (givenPercent<0.9) canvas.drawText(getResources().getString(R.string.loading), (float)(cw*0.5), (float)(ch*0.85), loadingText);
    		// The first frame at or past 75 percent starts the minimum display timer.
    		if (givenPercent>=.75) {
    			if (gameStartTime==-1) gameStartTime=System.nanoTime();
    		}
    		// Even when loading finishes at once, the screen lasts at least 2.5 s after 75
    		// percent; the ad button is also re-enabled here.
    		if ((givenPercent>=.99) && ((System.nanoTime() - gameStartTime) / 1000000000.0>=2.5) && (gameStartTime!=-1)) {
    			transitionfrom=3;
    			transitionto=1;
    			canShowVideoAdButton=true;
    		}
		}

		/**
	     * Transition menu thing
	     * From is the menu we're coming from, to is the menu we're going to
	     * 1 is main menu
	     * 2 is play menu
	     * 3 is loading menu
	     * 4 is score menu
	     * 5 is settings menu
	     * 6 is ad menu
	     * 7 is survey menu
	     * 8 is rate menu
	     * Does the thing between menus
	     */
	    private void transitionMethod() {
	    	// A transition is two halves of 0.3 s each. In the first half transitionamount[from]
	    	// eases from 0 to 1 by (1 + sin(180t - 90 degrees)) / 2, where t = 0.5 gives 0.5. Then
	    	// the menu flags switch, and in the second half transitionamount[to] eases from 1 back
	    	// to 0.
	    	double transitionTime=.6;
			// Stage 1 records the start time and falls straight into stage 2 in the same call.
			if (transitionstage==1) {
                transitionStartTime=System.nanoTime();
                transitionstage=2;
			}
			// Progress is elapsed time over half the transition time, capped at 1.
			if (transitionstage==2) {
                double givenTime=(((double)(System.nanoTime()-transitionStartTime))/1000000000)/(transitionTime/2);
                if (givenTime>1) {givenTime=1;transitionstage=3;}
                // Only the outgoing menu moves during the first half.
                transitionamount[transitionfrom]=(1+Math.sin(Math.toRadians(180*givenTime-90)))/2;
                // At the end of the first half the incoming menu's amount is also set to 1, so it
                // starts fully off-screen.
                if (transitionamount[transitionfrom]>=1) {transitionstage=3;transitionamount[transitionfrom]=1;transitionamount[transitionto]=1;}
			}
			// The flags switch in a single call, so no frame draws both menus as active.
			if (transitionstage==3) {
				//Turn off the menu we're leaving
				if (transitionfrom==1) mainMenu=false; 
				if (transitionfrom==2) playMenu=false;
				if (transitionfrom==3) loadingMenu=false;
				if (transitionfrom==4) scoreMenu=false;
				if (transitionfrom==5) settingsMenu=false;
				// Leaving the ad menu restarts the music the ad menu paused.
				if (transitionfrom==6) {
					adMenu=false;
					if (musicOn) mainMenuPlayer.start();
				}
				if (transitionfrom==7) surveyMenu=false;
				if (transitionfrom==8) rateMenu=false;
				//Turn on the menu we're going to
				if (transitionto==1) {mainMenu=true;adAvailable = vunglePub.isAdPlayable();}
				// Entering the board requests a level reset on its first frame.
				if (transitionto==2) {onLevelStart=true;playMenu=true;}
				if (transitionto==3) loadingMenu=true;
				if (transitionto==4) scoreMenu=true;
				if (transitionto==5) settingsMenu=true;
				if (transitionto==6) {adMenu=true;adMenuStart=true;}
				if (transitionto==7) {surveyMenu=true;surveyMenuStart=true;}
				if (transitionto==8) rateMenu=true;
				// The second half is timed from the moment the flags switch.
				transitionStartTime=System.nanoTime();
				transitionstage=4;
			}
			// The incoming menu eases from 1 to 0; once time passes the half it is forced to 0.
			if (transitionstage==4) {
				double givenTime=(((double)(System.nanoTime()-transitionStartTime))/1000000000)/(transitionTime/2);
				// This mirrors the first half: with t = 0.5 the amount is 0.5, and it reaches 0 at
				// t = 1.
				transitionamount[transitionto]=-(1+Math.sin(Math.toRadians(180*givenTime-90)))/2+1;
                if (givenTime>1) transitionamount[transitionto]=0;
                if (transitionamount[transitionto]<=0) {
                	transitionstage=5;
                }
			}
			// Clearing both amounts and the menu numbers ends the transition; with transitionto at
			// 0, run() stops calling this method.
			if (transitionstage==5) {
				transitionamount[transitionfrom]=0;
				transitionamount[transitionto]=0;
				transitionfrom=0;
				transitionto=0;
				transitionstage=1;
			}
		}

	    /**
	     * Fills columns 5 to 10 at level start, keeping columns 2 to 4 empty. It starts from every
	     * row with the same parity as the token's row and walks that set forward column by column;
	     * each column gets zero or one note, placed only on a row the walk could reach, and that
	     * row is then removed from the walk. If no path leads from the real token row to column
	     * 10, the board is cleared and the whole placement tried again.
	     */
	    private void putInitialNotes() {
	    	boolean[] possibleNextMoves=new boolean[8];
	    	// Same-parity seeding: row 4 gives {2, 4, 6}, and row 1 gives {1, 3, 5, 7}.
	    	possibleNextMoves[hepticValue]=true;
	    	if (hepticValue-2>=1) possibleNextMoves[hepticValue-2]=true;
	    	if (hepticValue-4>=1) possibleNextMoves[hepticValue-4]=true;
	    	if (hepticValue-6>=1) possibleNextMoves[hepticValue-6]=true;
	    	if (hepticValue+2<=7) possibleNextMoves[hepticValue+2]=true;
	    	if (hepticValue+4<=7) possibleNextMoves[hepticValue+4]=true;
	    	if (hepticValue+6<=7) possibleNextMoves[hepticValue+6]=true;
	    	// Three steps across the empty columns give the rows reachable at column 5.
	    	possibleNextMoves=getPossibleMovesInNextColumn(possibleNextMoves, 2);
	    	possibleNextMoves=getPossibleMovesInNextColumn(possibleNextMoves, 3);
	    	possibleNextMoves=getPossibleMovesInNextColumn(possibleNextMoves, 4);
			// Math.round(Math.random()) is 0 or 1, so each column gets at most one note; the
			// note's row also leaves the walk, because addRandomNotes clears it in this same
			// array.
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(5);

	    	possibleNextMoves=getPossibleMovesInNextColumn(possibleNextMoves, 5);
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(6);
	    	
	    	possibleNextMoves=getPossibleMovesInNextColumn(possibleNextMoves, 6);
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(7);

	    	possibleNextMoves=getPossibleMovesInNextColumn(possibleNextMoves, 7);
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(8);

	    	possibleNextMoves=getPossibleMovesInNextColumn(possibleNextMoves, 8);
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(9);

	    	possibleNextMoves=getPossibleMovesInNextColumn(possibleNextMoves, 9);
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(10);
			
			//start over when the first move has nowhere to go
			if (!isThereAWayThrough()) {
				// The retry repeats until a layout with a path exists.
				for (int i=1; i<=70; i++) noteExist[i]=false;
				putInitialNotes();
			}
		}
	    
	    /**
	     * True when at least one row at column 10 can be reached from the token's row by stepping
	     * one row up or down per column around existing notes.
	     */
	    private boolean isThereAWayThrough() {
	    	boolean returner=true;
	    	boolean[] possibleNextMoves=getPossibleNextMoves();
			int totalPossibleNextMoves=0;
			for (int i=1; i<=7; i++) {
				if (possibleNextMoves[i]) totalPossibleNextMoves++;
			}
			if (totalPossibleNextMoves==0) returner=false;
			return returner;
		}
	    
	    /**
	     * Same count as isThereAWayThrough, but on a given array; true when at least one of values
	     * 1 to 7 is set.
	     */
	    private boolean isThereAMove(boolean[] possibleNextMoves) {
	    	boolean returner=true;
	    	int totalPossibleNextMoves=0;
			for (int i=1; i<=7; i++) {
				if (possibleNextMoves[i]) totalPossibleNextMoves++;
			}
			System.out.println("How many: "+totalPossibleNextMoves);
			if (totalPossibleNextMoves==0) returner=false;
			return returner;
		}
		
		/**
		 * Plays the move sample for the given row number from the e set in blast-off mode and the
		 * a set otherwise, each only when sound is on and that sample is ready.
		 */
		private void playMoveSound(int givenNoteInt) {
			if (blastOffMode) {
				if (soundOn&&soundReadye[givenNoteInt]) spool.play(eNote[givenNoteInt], (float) eNoteVolume[givenNoteInt], (float) eNoteVolume[givenNoteInt], 1, 0, 1f);
			} else {
				if (soundOn&&soundReadya[givenNoteInt]) spool.play(aNote[givenNoteInt], (float) aNoteVolume[givenNoteInt], (float) aNoteVolume[givenNoteInt], 1, 0, 1f);
			}
		}

        /**
         * Ends the game if a note sits at column 2 on the token's row; otherwise adds points for
         * the move.
         */
        private void addPoints() {
            for (int i = 1; i <= 70; i++) {
                // Every pool slot is checked, so matching notes each repeat the loss handling.
                if (noteX[i] == 2 && noteY[i] == hepticValue && noteExist[i]) {
                    lost = true;
                    inMove = false;
                    canMove = false;
                    // Each finished game raises the persisted play count that gates the ad button
                    // and the rate menu.
                    totalPlays++;
                    e.putInt("totalPlays", totalPlays);
                    e.commit();
                    // Every fifth game after the eighth (10, 15, 20 and so on) reports the ad and
                    // survey count to analytics.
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
                    // The score enters the local list and is saved; when signed in, the cloud list
                    // is merged and the best score submitted.
                    addToHighscoreList(score);
                    saveHighscores();
                    if(mClient.isConnected()) {
                        saveAndLoadAllHighscores();
                    }
                    // Starts the 0.35 s pause before the score menu.
                    delayBeforeLossTime = System.nanoTime();
                }
            }
            // The base is 1 point, or 5 in blast-off mode, plus the same again for each live note
            // at column 2. Example: blast-off with two notes at column 2 gives 5 + 2 * 5 = 15;
            // normal mode gives 3.
            if (lost == false) {
                score++;
                if (blastOffMode) {
                    score--;
                    score = score + 5;
                }
                for (int i = 1; i <= 70; i++) {
                    if (noteX[i] == 2 && noteExist[i]) {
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
         * Shows an email prompt. The helper thread only posts the work to the UI thread, where the
         * dialog must be built. Enter or the subscribe button calls a local signUpWithThisEmail,
         * which posts the address in the background, counts the sign-up and shows a confirmation.
         */
        private void signUpForNewsLetter(){
            // Dialog building happens inside runOnUiThread, so this thread exits as soon as it has
            // posted the work.
            Thread t = new Thread() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run(){
                        // inflate the prompt view
                        LayoutInflater li = LayoutInflater.from(getContext());
                        // The prompt layout must contain an EditText with the id userInput, which
                        // is read on submit.
                        View promptView = li.inflate(R.layout.promps, null);

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                        alertDialogBuilder.setView(promptView);

                        // Declared final so both listeners can read the typed address.
                        final EditText input = (EditText) promptView.findViewById(R.id.userInput);

                        // The key listener and the subscribe button each carry their own copy of
                        // the same sign-up routine.
                        alertDialogBuilder
                                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        // Enter submits and closes the prompt; returning false
                                        // leaves the key to be handled normally as well.
                                        if (keyCode == KeyEvent.KEYCODE_ENTER)
                                        {
                                            signUpWithThisEmail(input.getText().toString());
                                            dialog.dismiss();
                                        }
                                        return false;
                                    }

                                    private void signUpWithThisEmail(String givenEmail)
                                    {
                                        // The address is kept in a field, and the network post
                                        // runs in an AsyncTask off the UI thread.
                                        enteredEmail = givenEmail;
                                        AsyncTask<Void, Void, Boolean> subscribeTask = new AsyncTask<Void, Void, Boolean>() {

                                            @Override
                                            protected Boolean doInBackground(Void... arg) {

                                                HttpClient httpclient = new DefaultHttpClient();

                                                HttpPost httppost = new HttpPost("https://my.sendinblue.com/users/subscribe/js_id/YOUR_JS_ID/id/4");
                                                // A newsletterUrl preference, when present, replaces
                                                // the address posted to.
                                                httppost.setURI(URI.create(getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("newsletterUrl", httppost.getURI().toString())));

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
                                                    // The body is a URL-encoded form with the address
                                                    // and fixed fields.
                                                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                                    // Execute HTTP Post Request
                                                    httpclient.execute(httppost);

                                                } catch (ClientProtocolException e) {
                                                } catch (IOException e) {
                                                } finally {
                                                    // Protocol and I/O errors are ignored, and the
                                                    // connection manager is shut down either way.
                                                    httpclient.getConnectionManager().shutdown();
                                                }

                                                return true;

                                            }
                                        };
                                        // Only the first five sign-ups from an install, counts 0
                                        // to 4, send a request; the counter and the confirmation
                                        // toast still update every time.
                                        if(newlettersMade <= 4) {
                                            subscribeTask.execute();
                                        }
                                        newlettersMade++;
                                        e.putInt("newlettersMade", newlettersMade);
                                        e.commit();
                                        // The confirmation is shown as soon as the request is
                                        // queued, before any reply arrives.
                                        Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.youhavesubscribed), Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                })
                                .setCancelable(true)
                                .setPositiveButton(getResources().getString(R.string.subscribe),
                                        new DialogInterface.OnClickListener() {
                                            // The button path does the same as Enter: submit the
                                            // typed text and close.
                                            public void onClick(DialogInterface dialog, int id) {
                                                signUpWithThisEmail(input.getText().toString());
                                                dialog.dismiss();

                                            }

                                            // Same routine as in the key listener: post in the
                                            // background while under the five-request limit, then
                                            // count, persist and confirm.
                                            private void signUpWithThisEmail(String givenEmail)
                                            {
                                                enteredEmail = givenEmail;
                                                AsyncTask<Void, Void, Boolean> subscribeTask = new AsyncTask<Void, Void, Boolean>() {

                                                    @Override
                                                    protected Boolean doInBackground(Void... arg) {

                                                        HttpClient httpclient = new DefaultHttpClient();

                                                        HttpPost httppost = new HttpPost("https://my.sendinblue.com/users/subscribe/js_id/YOUR_JS_ID/id/4");
                                                        httppost.setURI(URI.create(getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("newsletterUrl", httppost.getURI().toString())));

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
                                                        } finally {
                                                            httpclient.getConnectionManager().shutdown();
                                                        }

                                                        return true;

                                                    }
                                                };
                                                if(newlettersMade <= 4) {
                                                    subscribeTask.execute();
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
                                            // Cancel closes the prompt without submitting.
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
         * Adds the notes for the new column 10 after a move. It counts rows reachable at column 10
         * from the token, decides how many paths to keep open, blocks the rest with notes, and
         * retries while the result leaves the token in a trap; after 500 tries column 10 is left
         * empty.
         */
        private void addNewNotes() {
            boolean[] possibleNextMoves;
            // Reachable rows are computed once, before any new note is placed; each try works from
            // a copy.
            possibleNextMoves = getPossibleNextMoves();
            int totalPossibleNextMoves = 0;
            for (int i = 1; i <= 7; i++) {
                if (possibleNextMoves[i]) {
                    totalPossibleNextMoves++;
                }
            }
            // Paths to keep: 2 by default. The checks run in order and a later hit overrides,
            // giving about 2.5 percent for one path, about 3.4 percent for four, about 9.4 percent
            // for three, and about 84.7 percent for two.
            int pathwaysWanted = 2;
            if (Math.random() * 1000 < 100) {
                pathwaysWanted = 3;
            }
            if (Math.random() * 1000 < 35) {
                pathwaysWanted = 4;
            }
            if (Math.random() * 1000 < 25) {
                pathwaysWanted = 1;
            }
            // When exactly two rows are reachable and they are three or more rows apart, only one
            // is kept: for rows {2, 6} one of them gets a note.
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
                // The condition needs the two rows to differ by at least 3.
                if (highestNM > lowestNM && highestNM - lowestNM >= 3) {
                    pathwaysWanted = 1;
                }
            }

            // Each pass clears the trap mark; only the trap test below can set it again.
            boolean trap = false;
            int counter = 0;
            do {
                // Each try starts afresh: no trap yet, no row marked, every reachable row a
                // candidate.
                trap = false;
                for (int i = 1; i <= 7; i++) {
                    addWhichNotes[i] = false;
                }
                if (totalPossibleNextMoves > pathwaysWanted) {
                    // With 5 reachable rows and 2 wanted, 3 of them get notes. The copy matters
                    // because addRandomNotes clears the rows it picks, and a retry must start from
                    // the full set.
                    addRandomNotes(totalPossibleNextMoves - pathwaysWanted, possibleNextMoves.clone());
                }
                // Places every marked row at column 10.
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
                // After 500 tries the new column is cleared and the loop ends, so addNewNotes
                // always returns.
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
            // column-3 cell is free and isThereAMove accepts the path walked to column 9, or to
            // column 10 when second is true. Returns 0, 1 or 2.
            boolean aboveLeadsOn = true;
            // The neighbor rows hepticValue - 1 and + 1 are indexed directly, which the caller's 2
            // to 6 row check keeps inside 1 to 7.
            boolean[] possibleNextMoves = new boolean[8];
            boolean aboveBlocked = false;
            for(int i = 1; i <= 70; i++){
                if(noteExist[i]){
                    if(noteX[i] == 3){
                        if(noteY[i] == hepticValue - 1){
                            aboveBlocked = true;
                        }
                    }
                }
            }
            // A blocked neighbor starts its walk empty, and the flag below also marks that side as
            // not leading on.
            if(aboveBlocked == false) {
                possibleNextMoves[hepticValue - 1] = true;
            }

            // Each call checks notes one column further: the start is column 3, the call with 3
            // gives column 4, and the call with 8 gives column 9.
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 3);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 4);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 5);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 6);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 7);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 8);
            if(second) {
                possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 9);
            }
            // isThereAMove accepts the walk when any row is still reachable at its last column.
            if(!isThereAMove(possibleNextMoves)){
                aboveLeadsOn = false;
            }
            if(aboveBlocked == true){
                aboveLeadsOn = false;
            }

            boolean belowLeadsOn = true;
            possibleNextMoves = new boolean[8];
            boolean belowBlocked = false;
            for(int i = 1; i <= 70; i++){
                if(noteExist[i]){
                    if(noteX[i] == 3){
                        if(noteY[i] == hepticValue + 1){
                            belowBlocked = true;
                        }
                    }
                }
            }
            if(belowBlocked == false) {
                possibleNextMoves[hepticValue + 1] = true;
            }

            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 3);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 4);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 5);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 6);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 7);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 8);
            if(second) {
                possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 9);
            }
            if(!isThereAMove(possibleNextMoves)){
                belowLeadsOn = false;
            }
            if(belowBlocked == true){
                belowLeadsOn = false;
            }

            // 2 means both sides lead on, 1 one side, 0 neither; addNewNotes treats 2 then 1, when
            // adding column 10, as a trap.
            int returner = 0;
            if(aboveLeadsOn){
                returner++;
            }
            if(belowLeadsOn){
                returner++;
            }
            return returner;
        }

        /**
         * Picks howManyNotesToAdd distinct rows uniformly from the true entries, marks them in
         * addWhichNotes and clears them in the given array, so the caller's array changes.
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
                // With true rows {1, 3, 6} and a random 0.5, floor(1.5) + 1 = 2 picks row 3. With
                // no true rows the pick lands on index 0, which addThoseNotes does not read.
                int randomNumber = (int) (Math.floor(Math.random() * (cAdded)) + 1);
                addWhichNotes[rows[randomNumber]] = true;
                // Clearing the row keeps the next pick in this call from choosing it again.
                possibleNextMoves[rows[randomNumber]] = false;
            }
        }

        /**
         * Same as addRandomNotes but it leaves the given array untouched, so several picks can
         * land on the same row.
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
                // Uniform pick among the true rows, as in addRandomNotes.
                int randomNumber = (int) (Math.floor(Math.random() * (cAdded)) + 1);
                addWhichNotes[rows[randomNumber]] = true;
            }
        }

        /**
         * Rows reachable at column 10 from the token at column 2, stepping one row up or down per
         * column and avoiding notes in columns 3 to 10.
         */
        private boolean[] getPossibleNextMoves() {
            boolean[] possibleNextMoves = new boolean[8];
            possibleNextMoves[hepticValue] = true;
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 2);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 3);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 4);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 5);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 6);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 7);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 8);
            possibleNextMoves = getPossibleMovesInNextColumn(possibleNextMoves, 9);
            return possibleNextMoves;
        }

        /**
         * One walk step: each reachable row leads to its two neighbors in the next column unless a
         * note is there. Staying in the same row is never a step, and edge rows have one neighbor.
         * From {4} with a note at row 5 in the next column the result is {3}.
         */
        private boolean[] getPossibleMovesInNextColumn(boolean[] possibleNextMoves, int givenX) {
            boolean[] newPossibleNextMoves = new boolean[8];
            for (int i = 1; i <= 7; i++) {
                if (possibleNextMoves[i]) {
                    // Row 1 has no row below it and row 7 none above, so those neighbors are
                    // skipped.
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
         * Linear scan of all 70 slots for a live note at the given column and row.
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
         * Places a note at column 10 for each marked row in the first free slots. It does not
         * clear the marks; addNewNotes clears them at the start of each try.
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
         * Places notes at the given column for each marked row and clears each mark after use, so
         * the next column in putInitialNotes starts with no marks.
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
                    // Cleared here so the next call adds only that column's own picks.
                    addWhichNotes[i] = false;
                }
            }
        }
    }//surface thread ends here

    /**
     * Runs on the UI thread from the gesture detector and stages scroll and fling values for the
     * frame thread in the same way as touches.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2,
                               float velocityX, float velocityY) {
            setOnFling = true;
            // Vertical fling speed with its sign inverted, in pixels per second.
            setFlingAmount = -velocityY;

            return true;
        }
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            setOnScroll = true;
            // Vertical scroll distance inverted and multiplied by 2.5, so a 10 px upward scroll
            // stages 25.
            setScrollAmount = -distanceY * 2.5;
            return true;
        }
    }
}
