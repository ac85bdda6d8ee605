package hi.brett.heptic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.main.PollFish;
import com.vungle.publisher.VunglePub;

/**
 * Single activity that hosts the drawing surface and handles sound, music, the Play Games client,
 * ads, surveys and the back key. Most menu state is held in the boolean flags below.
 */
public class MainActivity extends Activity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, SoundPool.OnLoadCompleteListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, PollfishSurveyReceivedListener, PollfishSurveyNotAvailableListener,
        PollfishSurveyCompletedListener, PollfishClosedListener {
    /**
     * SoundPool sample IDs returned by load(); they are only safe to play once the matching
     * soundReady flag is set.
     */
    private int tap1, tap2;
    private SoundPool spool;
    private GestureDetectorCompat mDetector;
    /**
     * Static, so the player outlives this activity instance; onCreate replaces it on every create.
     */
    private static MediaPlayer mainMenuPlayer = null;

    MyAwesomeSurface ourSurfaceView;
    double dTwice = 0;
    Canvas canvas = null;
    double cw = 0;
    double ch = 0;
    double opt1 = 0;
    double cLong = 0;
    double cShort = 0;
    boolean setdown = false;
    boolean ondown = false;
    boolean onup = false;
    boolean setup = false;
    boolean onmove = false;
    boolean setmove = false;
    double sX = 0;
    double sY = 0;
    double mY = 0;
    double mX = 0;
    double eX = 0;
    double eY = 0;
    double setsX = 0;
    double setsY = 0;
    double setmX = 0;
    double setmY = 0;
    double seteX = 0;
    double seteY = 0;
    boolean mainMenu = false;
    /**
     * Flag value 1 is Paint.ANTI_ALIAS_FLAG; the other Paint(1) fields below use it too.
     */
    Paint hqBit = new Paint(1);
    boolean notOnCreate = false;

    boolean neverAskBeforeInitialSignin = false;
    boolean onScroll = false;
    boolean setOnScroll = false;
    double setScrollAmount = 0;
    double scrollAmount = 0;
    boolean onFling = false;
    boolean setOnFling = false;
    double setFlingAmount = 0;
    double flingAmount = 0;
    GoogleApiClient mClient;
    double gradientDarkness = 0.14;
    double orientationChanged = 0;
    double bugchecker = 0;
    double bugchecker2 = 0;
    Paint bugCheckerPaint = new Paint(1);
    int REQUEST_LEADERBOARD = 73170;
    double screenInchesShort = 6;
    double screenInchesDiagonal = 6;
    boolean soundOn = false;
    boolean musicOn = false;
    /**
     * The note ID and volume arrays have 8 slots but only indices 1 to 7 are filled, so slot 0
     * stays unused.
     */
    private int[] aNote = new int[8];
    private int[] eNote = new int[8];
    private int[] pNote = new int[8];
    double logoWidth = 1;
    double logoHeight = 1;
    double nonenglishlogoWidth = 1;
    double nonenglishlogoHeight = 1;
    Paint nonenglishlogoPaint = new Paint(1);

    double tap1Volume = 1;
    double tap2Volume = 1;
    double[] aNoteVolume = new double[8];
    double[] eNoteVolume = new double[8];
    double[] pNoteVolume = new double[8];
    double mainMenuPlayerVolume = .3;
    double transitionstage = 1;
    int transitionfrom = 0;
    int transitionto = 0;
    double[] transitionamount = new double[40];
    long transitionStartTime = 0;
    boolean canSetVolume = true;
    private static final String DIALOG_ERROR = "dialog_error";
    private boolean mResolvingError = false;
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    int keepTryingToConnect = 0;
    long keepTryingToConnectTimer = 0;
    boolean onOpenApp = true;
    String givenAppName = "";
    Paint mainMenuSelectCirclePaint = new Paint(1);
    double mainMenuSelectCircleRadius = 1;
    Paint mainMenuTextPaint = new Paint(1);
    boolean highscoresButtonSelect = false;
    boolean mainMenuAdSelect = false;
    boolean playButtonSelect = false;
    Paint buttonTextPaint = new Paint(1);
    boolean playMenu = false;
    boolean onLevelStart = false;
    boolean blastOffMode = false;
    Paint topBarLeftPaint = new Paint(1);
    Paint topBarRightPaint = new Paint(1);
    Paint topScoreBoardPaint = new Paint(1);
    Paint topScoreBoardPaintRed = new Paint(1);
    Paint topScoreBoardTextPaint = new Paint(1);
    Paint longBarsBackground = new Paint(1);
    Paint longBarsStipes = new Paint(1);
    Paint longBarLine = new Paint(1);
    Paint longBarCircle = new Paint(1);
    Paint hepticPaint = new Paint(1);
    boolean turnBlastOffModeOn = false;
    Paint[] notePaint = new Paint[8];
    double allCenterX = 0;
    int score = 0;
    double[] playX = new double[11];
    double[] playY = new double[11];
    boolean[] noteExist = new boolean[71];
    int[] noteX = new int[71];
    int[] noteY = new int[71];
    double moveProg = 0;
    double moveStartVal = 0;
    boolean inMove = false;
    boolean canMove = true;
    int hepticValue = 1;
    boolean firstMoveMade = false;
    long lastMoveTime = System.nanoTime();
    double percentRed = 0.3;
    double timePerMove = 0.7;
    double movePercentLeft = 1;
    int moveUpOrDown = 0;
    long moveUpOrDownStartTime = System.nanoTime();
    double timeToForceMove = 0.35;
    double tempTimeToForceMove = 0.35;
    double forceMoveStartingProg = 0;
    boolean forceMoveUp = false;
    double blastOffProg = 0;
    double blastOffAddPercent = 0.05;
    boolean[] whichNotesToPlay = new boolean[8];
    boolean whichOrderToPlayNotes = false;
    double timeBetweenNotes = 1e-07;
    boolean playNotesOnBlastOff = false;
    boolean noNotesToPlay = false;
    boolean playNotes = false;
    long playNotesStartTime = System.nanoTime();
    boolean firstNoteToPlay = false;
    int notesFoundSoFar = 0;
    int movesSinceBlastOffModeStarted = 0;
    boolean[] addWhichNotes = new boolean[8];
    int pathIncrementer = 0;
    int difficultyturn = 1;
    int difficulty = 1;
    int totalMoves = 0;
    int difficultyOnBlastOffStart = 1;
    int soundLoadProgress = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every BACK press is consumed (returns true), so the default finish-on-back never runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    boolean playBackSoundC = true;
                    // Acts as a "handled" flag so only the first matching menu below sets a
                    // transition. The check order decides priority when more than one menu flag is
                    // set.
                    double ddoub = 0;
                    if (playMenu && ddoub == 0) {
                        transitionfrom = 2;
                        transitionto = 1;
                        canShowVideoAdButton = true;
                        ddoub = 1;
                    }
                    if (scoreMenu && ddoub == 0) {
                        transitionfrom = 4;
                        transitionto = 1;
                        // The rate prompt replaces the return from the score menu at most once.
                        // hasSeenRateMenu is written to preferences so it stays shown-once across
                        // launches, and it is skipped right after an ad offer.
                        if (!wasJustOfferedAd&& !hasSeenRateMenu && totalPlays >= playsBeforeRate) {
                            transitionto = 8;
                            hasSeenRateMenu = true;
                            e.putBoolean("hasSeenRateMenu", true);
                            e.commit();
                        }
                        ddoub = 1;
                    }
                    if(settingsMenu && ddoub == 0){
                        transitionfrom = 5;
                        transitionto= 1;

                        ddoub = 1;
                    }
                    if(surveyMenu && ddoub == 0){
                        transitionfrom = 7;
                        transitionto= 1;

                        ddoub = 1;
                    }
                    if(adMenu && ddoub == 0){
                        transitionfrom = 6;
                        transitionto= 1;

                        ddoub = 1;
                    }
                    if(rateMenu&& ddoub == 0){
                        transitionfrom = 8;
                        transitionto= 1;

                        ddoub = 1;
                    }
                    // From the main or loading menu, the task is moved to the back instead of
                    // being finished, so the activity and its static player stay alive. No tap
                    // sound plays in this case.
                    if((mainMenu || loadingMenu) && ddoub == 0){
                        moveTaskToBack(true);
                        playBackSoundC = false;
                    }
                    if (playBackSoundC) {
                        if (soundOn) {
                            // The tap is only played after SoundPool has finished loading it;
                            // playing an unloaded sample would be silent.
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
    double leaderboardsIconWidth = 1;
    double leaderboardsIconHeight = 1;
    boolean loadingMenu = true;
    boolean soundReadyTap1 = false;
    boolean soundReadyTap2 = false;
    boolean[] soundReadya = new boolean[8];
    boolean[] soundReadye = new boolean[8];
    boolean[] soundReadyp = new boolean[8];
    Paint trianglePaint = new Paint(1);
    boolean arrowDownButtonSelect = false;
    double triangleProg = 0;
    double triangleMovingStartingProg = 0;
    boolean triangleMoving = false;
    long triangleMoveStartTime = System.nanoTime();
    Paint highscores1Paint = new Paint(1);
    Paint highscoresPaint = new Paint(1);
    Paint highscoresBorderPaint = new Paint(1);
    int[] topScore = new int[8];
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
    Paint bigScore = new Paint(1);
    Paint loadingText = new Paint(1);
    Typeface typefaceRegular;
    Typeface typefaceMedium;
    Typeface typefaceMediumItalic;
    Typeface typefaceBoldItalic;
    Typeface typefaceBlackItalic;
    Bitmap hiBrett;
    double hiBrettWidth = 1;
    double hiBrettHeight = 1;
    int wantsToSeeHighscoresAfterSigningIn = 0;
    long timeToSeeHighscores = System.nanoTime();
    boolean timeToSeeBoolean = false;
    long timeToSeeHighscores2 = System.nanoTime();
    boolean timeToSeeBoolean2 = false;
    long gameStartTime = -1;
    Bitmap soundicon;
    double soundiconWidth = 1;
    double soundiconHeight = 1;
    boolean soundButtonSelect = false;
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
    SharedPreferences myPrefs2;
    SharedPreferences.Editor e;

    boolean settingsButtonSelect = false;
    double settingsButtonHeight = 1;
    double settingsButtonWidth = 1;

    boolean playBackSound = false;
    long playBackSoundStartTime = 0;
    boolean doNotSignIn = false;
    int newlettersMade = 0;
    String enteredEmail = "";
    boolean moregamesButtonSelect = false;
    boolean newsletterButtonSelect = false;
    DisplayMetrics dm;

    Bitmap settingsButton;

    int givenGooglePlayServicesVersion = -1;
    boolean adMenu = false;

    boolean surveyMenu = false;
    boolean adMenuStart = false;
    long adMenuStartTime = System.nanoTime();
    boolean surveyMenuStart = false;

    boolean adAvailable = false;
    boolean surveyAvailable = false;

    boolean canShowVideoAdButton = true;

    boolean rateMenu = false;
    int playsBeforeRate = -1;
    boolean hasSeenRateMenu = false;
    boolean wasJustOfferedAd = false;
    int totalPlays = 0;
    Paint rateMenuTextPaint = new Paint(1);
    boolean sureButtonSelect = false;
    boolean nothanksButtonSelect = false;
    int totalAdsSurveysWatched = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ourSurfaceView = new MyAwesomeSurface(this);        //set the ourSurfaceView name of our object
        //to the SurfaceView
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Format 1 is PixelFormat.RGBA_8888. It is applied both before and after the content view
        // is set.
        getWindow().setFormat(1);
        setContentView(ourSurfaceView);
        getWindow().setFormat(1);

        // Hardware volume keys then control the same stream used by SoundPool and the MediaPlayer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Allows up to 10 samples at once; further plays take the place of older streams.
        spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        spool.setOnLoadCompleteListener(this);
        try {
            // Stays -1 when Play services is not installed, because the lookup exception is only
            // logged.
            givenGooglePlayServicesVersion = this.getPackageManager().getPackageInfo("com.google.android.gms",0 /*flags*/ ).versionCode;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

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
        AsyncTask<Void, Void, Boolean> migrateTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {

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
        migrateTask.execute();
        vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
        mDetector = new GestureDetectorCompat(this, new MyGestureListener());
        // create() returns an already prepared player. It starts muted, and onStart and onResume
        // set the real volume.
        mainMenuPlayer = MediaPlayer.create(MainActivity.this, R.raw.song1);
        mainMenuPlayer.setLooping(true);
        mainMenuPlayer.setOnPreparedListener(this);
        mainMenuPlayer.setVolume(0, 0);

        // The client is only built here. connect() happens in onStart, and only on restarts that
        // meet its sign-in conditions.
        mClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES).
                        addApi(AppStateManager.API).addScope(AppStateManager.SCOPE_APP_STATE)
                .build();

    }

    @Override
    protected void onStart() {
        super.onStart();
        myPrefs2 = getSharedPreferences("myPrefs",
                MODE_PRIVATE);

        mainMenuPlayer.setVolume((float)mainMenuPlayerVolume, (float) mainMenuPlayerVolume);

        // Music stays silent while the loading menu is up, overriding the volume set just above.
        if(loadingMenu) mainMenuPlayer.setVolume(0, 0);
        for(int i = 1;i<=7;i++)
        {
            // -1 means no score has been saved for that slot yet. Slots run from 1 to 7.
            topScore[i] = myPrefs2.getInt("topScore"+i,-1);
        }

        // notOnCreate is only set in onPause, so the first onStart after a create never connects
        // automatically.
        if(notOnCreate && !doNotSignIn && neverAskBeforeInitialSignin)
        {
            mClient.connect();
        }
        canSetVolume = true;
        ourSurfaceView.resume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    final VunglePub vunglePub = VunglePub.getInstance();

    @Override
    protected void onPause() {
        super.onPause();             //call the parent class onpause() MUST do this
        ourSurfaceView.pause();      //calls the pause() in our OWN SurfaceView
        vunglePub.onPause();
        // Clears touch coordinates so a gesture cut off by the pause is not replayed after resume.
        sY = 0;
        eY = 0;
        sX = 0;
        eX = 0;

        // Music is only muted, not paused. canSetVolume blocks volume changes until onStart or
        // onResume sets it back.
        if (mainMenuPlayer.isPlaying()){
            mainMenuPlayer.setVolume(0, 0);
            canSetVolume = false;
        }
        if (mClient.isConnected()) {
            mClient.disconnect();
        }
        notOnCreate = true;
        // This local editor shadows the field of the same name, so the field stays unchanged here.
        SharedPreferences myPrefs2 = getSharedPreferences("myPrefs",
                MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs2.edit();
        // Persists that the app has already been through at least one pause.
        e.putBoolean("notOnCreate", true);
        e.commit();



    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ourSurfaceView.resume();
        vunglePub.onResume();
        sY = 0;
        eY = 0;
        sX = 0;
        eX = 0;
        // Music is not restarted while a game is in progress (playMenu).
        if(musicOn) {
            if (!mainMenuPlayer.isPlaying() && !playMenu) {
                mainMenuPlayer.start();
            }
        }
        PollFish.customInit(MainActivity.this, "YOUR_POLLFISH_API_KEY", Position.BOTTOM_LEFT, 8);
        givenAppName = "Heptic";
        // Restores the volume even if onPause muted it.
        mainMenuPlayer.setVolume((float)mainMenuPlayerVolume, (float) mainMenuPlayerVolume);
        canSetVolume = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = newConfig.orientation;
        }
        // Records the surface width at the moment of the change; the orientation read above is not
        // used.
        orientationChanged = cw;
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2,
                               float velocityX, float velocityY) {
            // Only sets the pending fling fields; nothing in this class clears them.
            setOnFling = true;
            // velocityY is positive for a downward fling, so a downward fling at 800 px/s stores
            // -800.
            setFlingAmount = -velocityY;

            return true;
        }
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            setOnScroll = true;
            // distanceY is previous Y minus current Y, so a 10 px downward drag gives distanceY
            // -10 and stores 25. Scroll and fling signs are therefore opposite for the same
            // direction.
            setScrollAmount = -distanceY * 2.5;
            return true;
        }
    }
}
