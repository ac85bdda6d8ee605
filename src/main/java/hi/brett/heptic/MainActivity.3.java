package hi.brett.heptic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.main.PollFish;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.Orientation;

/*
 * Main game activity. The MyAwesomeSurface drawing thread loads preferences
 * and assets on its first pass, then each frame handles input flags, music,
 * menus, ads, surveys and highscore sign-in.
 */
public class MainActivity extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SoundPool.OnLoadCompleteListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, PollfishSurveyReceivedListener, PollfishSurveyNotAvailableListener, PollfishSurveyCompletedListener, PollfishClosedListener	{

			private SoundPool spool;
			private int tap2;
			Typeface typefaceRegular;Typeface typefaceMedium;Typeface typefaceMediumItalic;Typeface typefaceBoldItalic;Typeface typefaceBlackItalic;
			
			Canvas canvas;
			double dTwice = 0;
			double cw = 0;
			double ch = 0;
			double opt1 = 0;
			double cLong = 0;double cShort = 0;
			 Bitmap nonenglishlogo;Bitmap logo;Bitmap gradient;Bitmap blastOffGradient;
			 Bitmap settingsButton;Bitmap leaderboardsIcon;Bitmap leaderboardsIconLarge;
			 Bitmap shareIcon;Bitmap gPlusIcon;Bitmap hiBrett;Bitmap soundicon;Bitmap musicicon;
			 boolean setdown = false;boolean ondown = false;boolean onup = false;boolean setup = false;
			 boolean onmove = false;boolean setmove = false;double sX = 0;double sY = 0;double mY = 0;
			 double mX = 0;double eX = 0;double eY = 0;double setsX = 0;double setsY = 0;double setmX = 0;
			 double setmY = 0;double seteX = 0;double seteY = 0;boolean mainMenu = false;
			 Paint hqBit = new Paint(Paint.ANTI_ALIAS_FLAG);boolean notOnCreate = false;
			 boolean doNotSignIn = false;boolean neverAskBeforeInitialSignin = false;
			 boolean onScroll = false;boolean setOnScroll = false; double setScrollAmount = 0;
			 double scrollAmount = 0;boolean onFling = false;boolean setOnFling = false;
			 double setFlingAmount = 0;double flingAmount = 0;double orientationChanged = 0;
			 double bugchecker = 0;double bugchecker2 = 0;Paint bugCheckerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			 double screenInchesShort = 6;double screenInchesDiagonal= 6;
			 boolean soundOn= false;boolean musicOn = false;double logoWidth = 1;double logoHeight = 1;
			 double nonenglishlogoWidth = 1;double nonenglishlogoHeight = 1;
			 Paint nonenglishlogoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);double tap2Volume = 1;
			 double mainMenuPlayerVolume = .3;int transitionfrom = 0;int transitionto = 0;
			 boolean canSetVolume = true;
			 int keepTryingToConnect  = 0;long keepTryingToConnectTimer = 0;
			 double settingsButtonHeight = 1;double settingsButtonWidth = 1;
			 Paint mainMenuSelectCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);double mainMenuSelectCircleRadius = 1;
			 Paint mainMenuTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			 Paint buttonTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			 boolean playMenu = false;
			 boolean blastOffMode = false;
			 Paint topScoreBoardTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			 boolean turnBlastOffModeOn = false;
			 Paint[] notePaint = new Paint[8];
			 double moveProg = 0;
			 boolean inMove = false;boolean forceMoveUp = false;int soundLoadProgress = 0;
			 double leaderboardsIconWidth = 1;double leaderboardsIconHeight = 1;
			 boolean loadingMenu = true;double triangleProg = 0;double triangleMovingStartingProg = 0;
			 Paint highscores1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			 Paint highscoresPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			 boolean scoreMenu = false;
			 double shareIconWidth = 1;double shareIconHeight = 1;
			 double leaderboardsIconLargeWidth = 1;double leaderboardsIconLargeHeight = 1;
			 Paint bigScore = new Paint(Paint.ANTI_ALIAS_FLAG);Paint loadingText = new Paint(Paint.ANTI_ALIAS_FLAG);
			 double hiBrettWidth = 1;double hiBrettHeight = 1;
			 int wantsToSeeHighscoresAfterSigningIn = 0;long timeToSeeHighscores = System.nanoTime();
			 boolean timeToSeeBoolean = false;
			 long timeToSeeHighscores2 = System.nanoTime();
			 boolean timeToSeeBoolean2 = false;
			 double soundiconWidth = 1;double soundiconHeight = 1;double musiciconWidth = 1;double musiciconHeight = 1;
			 double gPlusIconWidth = 1;double gPlusIconHeight = 1;
			 boolean settingsMenu = false;
			 int newlettersMade = 0;
			 boolean adMenu = false;
			 boolean surveyMenu = false;
			 boolean adMenuStart = false;
			 long adMenuStartTime = System.nanoTime();
			 /**
			  * Drawing thread for the whole game. Each pass of run() locks the canvas, applies
			  * pending input, advances every menu and timer, and posts one frame.
			  */
			 public class MyAwesomeSurface extends SurfaceView implements Runnable 	{
					public MyAwesomeSurface(Context context){
						super(context);
					}
					@SuppressLint("NewApi")
					@Override public void run(){
						final SharedPreferences myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
						// This single editor is shared by every later commit in the loop.
						e = myPrefs.edit();
						hqBit.setDither(true);hqBit.setAntiAlias(true);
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
						playsBeforeRate = myPrefs.getInt("playsBeforeRate", -1);
						if(playsBeforeRate == -1){
							// Math.round(random*7) gives 0..7, so the rate prompt threshold is
							// 5..12 plays. -1 means it has not been chosen yet. It is stored so it
							// is picked only once.
							playsBeforeRate = (int) (Math.round(Math.random()*7)+5);
							e.putInt("playsBeforeRate", playsBeforeRate);
							e.commit();
						}
						totalAdsSurveysWatched = myPrefs.getInt("totalAdsSurveysWatched", 0);
						// Stored as a float; the starting progress begins equal to it.
						triangleProg = myPrefs.getFloat("triangleProg", 0f);
						triangleMovingStartingProg = triangleProg;
						 this.getHolder().setFormat(PixelFormat.RGBA_8888);
							while(isRunning){
								// Frames are skipped while the surface is invalid; the loop keeps
								// running until isRunning is false.
								if(ourHolder.getSurface().isValid()){
									canvas = ourHolder.lockCanvas();
									cw = canvas.getWidth();ch = canvas.getHeight();
									// When width equals height, cLong and cShort keep the values
									// from the previous frame (0 on the first frame).
									if(cw > ch){cLong = cw;cShort = ch;}
									if(cw < ch){cLong = ch;cShort = cw;}
									// One-time setup on the first valid surface. dTwice becomes
									// nonzero at the end of this block, so it never runs again.
									if(dTwice == 0){
										if(cw > ch){
											// Bitmap downsampling factor. Landscape 1920x1080:
											// 336/108 = 3.11, plus 1920*.0013 = 2.50, gives 5.61,
											// truncated to 5. After the -3 below this is 2. A
											// square canvas matches neither branch, so opt1 stays
											// 0 and is clamped to 1.
											if(cw >= 400){opt1 = (int) ((336/(double) (ch*.1))+(cw*.0013));}
											else{opt1 = (int) ((336/(double) (ch*.1))-(cw*.0082));}
										}
										if(ch > cw){
											if(ch >= 400){opt1 = (int) ((336/(double) (cw*.1))+(ch*.0013));}
											else{opt1 = (int) ((336/(double) (cw*.1))-(ch*.0082));}
										}
										opt1 -= 3;
										dm = new DisplayMetrics();
								        getWindowManager().getDefaultDisplay().getMetrics(dm);
								        // Physical size in inches from pixels over dpi. The short
								        // side and the diagonal both feed the sample size rule
								        // below.
								        double x = dm.widthPixels/dm.xdpi;
								        double y = dm.heightPixels/dm.ydpi;
								        screenInchesDiagonal = Math.sqrt(Math.pow(x,2) + Math.pow(y,2));
								        screenInchesShort = x;
								        if(y < screenInchesShort){screenInchesShort = y;}
								        // Small screens with a short long side lose one more step
								        // of downsampling, so their bitmaps decode larger.
								        if(screenInchesDiagonal < 5 && cLong < 900){opt1 -= 1;}
								        // The sample size must be at least 1; a zero or negative
								        // value would not shrink anything.
								        if(opt1 < 1){opt1 = 1;}
										BitmapFactory.Options options = new BitmapFactory.Options();
									    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
									    options.inDither = true;
									    // Density scaling is turned off, so opt1 alone sets the
									    // decoded size.
									    options.inScaled = false;
									    options.inDither = true;
									    options.inPurgeable = true;
									    options.inSampleSize = (int) (opt1);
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
									    // The locale-neutral image is decoded first. English
									    // locales then decode and use the English one instead.
									    if((getResources().getConfiguration().locale.getLanguage() + "").toLowerCase().startsWith("en")){
									    	hiBrett = BitmapFactory.decodeResource(getResources(),R.drawable.hibrettenglish,options);
									    }
									    hiBrettWidth = hiBrett.getWidth();hiBrettHeight = hiBrett.getHeight();
									    soundicon = BitmapFactory.decodeResource(getResources(),R.drawable.soundicon,options);
									    soundiconWidth = soundicon.getWidth();soundiconHeight = soundicon.getHeight();
									    musicicon = BitmapFactory.decodeResource(getResources(),R.drawable.musicicon,options);
									    musiciconWidth = musicicon.getWidth();musiciconHeight = musicicon.getHeight();
									    gPlusIcon = BitmapFactory.decodeResource(getResources(),R.drawable.gplusicon,options);
									    gPlusIconWidth = gPlusIcon.getWidth();gPlusIconHeight = gPlusIcon.getHeight();
									    // Text sizes derive from the short canvas side or from the
									    // decoded icon sizes, so text scales with the downsampled
									    // bitmaps.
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
									    mainMenuSelectCircleRadius = settingsButtonHeight*2.2;
									    // Only indices 1..7 are created; notePaint[0] stays null.
									    for(int i = 1; i <= 7; i++){
									    	notePaint[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
									    }
									    // Ad availability is read once here; afterwards only the
									    // ad menu changes it.
									    adAvailable = vunglePub.isAdPlayable();
										dTwice = 2;
									}
									// Pending input copied from the set* fields into the working
									// fields. The working flags last exactly one frame and are
									// cleared before the canvas is posted.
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
									canvas.drawARGB(255, 0, 120, 166);
									
									if(blastOffMode && playMenu){canvas.drawBitmap(blastOffGradient,0,0,hqBit);}
									else{canvas.drawBitmap(gradient,0,0,hqBit);}
									// orientationChanged holds a width. The gradients are rebuilt
									// once the canvas width differs from it, which also cancels a
									// move in progress in the play menu.
									if(orientationChanged != 0 && orientationChanged != cw){
										makeBlueGradient();
										makeBlastOffGradient();
										if(playMenu){moveProg = 0;inMove = false;}
										orientationChanged = 0;
									}
									if(transitionto != 0){
										transitionMethod();
									}
									// Music is skipped during transitions. Entering the play menu
									// pauses it and rewinds it, so it restarts from the beginning.
									if(musicOn && !playMenu && !mainMenuPlayer.isPlaying() && transitionto == 0){mainMenuPlayer.start();}
									if(musicOn && playMenu && mainMenuPlayer.isPlaying() && transitionto == 0){mainMenuPlayer.pause();mainMenuPlayer.seekTo(0);}
									if(loadingMenu || !canSetVolume){
											// Volume follows sound loading: (progress/14)^2 * 0.8,
											// clamped to 0..1 first. At progress 7: 0.25*0.8 =
											// 0.2, times 0.3 = 0.06. When loading finishes the
											// full 0.3 is used. While canSetVolume is false the
											// volume is left unchanged.
											double givenP = (double) ( (double) (soundLoadProgress)/ (double) (14.0));
										   if(givenP > 1.0){givenP = 1;}
										   if(givenP < 0.0){givenP = 0;}
										   givenP = givenP*givenP*0.8;
										   if(canSetVolume){mainMenuPlayer.setVolume((float) (mainMenuPlayerVolume*givenP) ,(float)  (mainMenuPlayerVolume*givenP));}
									}else{mainMenuPlayer.setVolume( (float) (mainMenuPlayerVolume) , (float) (mainMenuPlayerVolume));}
									if(loadingMenu){loadingMenuMethod();}
									if(scoreMenu){scoreMenuMethod();}
									if(settingsMenu){settingsMenuMethod();}
									if(surveyMenu){
										// One-shot start: the survey is shown and the persisted
										// count is raised once per survey menu entry.
										if(surveyMenuStart){
											PollFish.show();
									totalAdsSurveysWatched+=1;
								    e.putInt("totalAdsSurveysWatched",totalAdsSurveysWatched);
								    e.commit();
							    	surveyMenuStart = false;
										}
										// A tap outside any transition leaves the survey menu
										// (transition 7 to 1).
										if(ondown && transitionfrom == 0 && transitionto == 0){
											transitionfrom = 7;
											transitionto = 1;
										}
									}
									if(adMenu){
										if(adMenuStart){
											AdConfig config = vunglePub.getGlobalAdConfig();
											config.setOrientation(Orientation.autoRotate);
											// Ad sound is enabled if either music or effects are
											// on.
											if(musicOn || soundOn){
												config.setSoundEnabled(true);
											}else{config.setSoundEnabled(false);}
											adMenuStartTime = System.nanoTime();
											// Music is paused and rewound so it does not play
											// under the ad.
											if(musicOn){
												if(mainMenuPlayer.isPlaying()){
										            mainMenuPlayer.pause() ;
										            mainMenuPlayer.seekTo(0);
											    }
											}
											vunglePub.playAd();
									totalAdsSurveysWatched+=1;
								    e.putInt("totalAdsSurveysWatched",totalAdsSurveysWatched);
								    e.commit();
							    	adMenuStart = false;
										}
										// Elapsed nanoseconds over 1e9 gives seconds. One second
										// after the ad starts, the ad menu leaves (6 to 1), and
										// the ad and its button are marked unavailable.
										if(transitionfrom == 0 && transitionto == 0 && (double) ((double) (System.nanoTime()-adMenuStartTime)/ (double) (1000000000))  > 1){
							    			adAvailable = false;
							    			transitionfrom = 6;
							    			transitionto = 1;
							    			canShowVideoAdButton = false;
										}
									}
									if(rateMenu){
										rateMenuMethod();
									}
									if(playBackSound){
									    double delayTime = .035;
									    // The tap sound plays 35 ms after the request, and only
									    // when sound is on. The request is cleared either way.
									    if((double) ((double) (System.nanoTime()-playBackSoundStartTime)/ (double) (1000000000)) >= delayTime){ 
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
									// Sign-in state machine: 1 becomes -5, then -6, then 0, but
									// only while the client is connected. The checks run in
									// reverse order, so a value moves at most one step per frame.
									if(wantsToSeeHighscoresAfterSigningIn == -6 && mClient.isConnected()){wantsToSeeHighscoresAfterSigningIn = 0;}
									if(wantsToSeeHighscoresAfterSigningIn == -5 && mClient.isConnected()){wantsToSeeHighscoresAfterSigningIn = -6;timeToSeeHighscores = System.nanoTime();timeToSeeBoolean = true;}
									if(wantsToSeeHighscoresAfterSigningIn == 1 && mClient.isConnected()){wantsToSeeHighscoresAfterSigningIn = -5;}
									if(timeToSeeBoolean2){
										if((double) ((double) (System.nanoTime()-timeToSeeHighscores2)/ (double) (1000000000)) >= .5){
											// Connection is checked again because it may have
											// dropped during the wait.
											if(mClient.isConnected()){showHighScoresGplay();}
											timeToSeeBoolean2 = false;
										}
									}
									// The highscores view opens after two waits: 0.3 s here, then
									// 0.5 s in the block above, about 0.8 s in all. The second
									// timer is started here, so it is first checked on the next
									// frame.
									if(timeToSeeBoolean){
										if((double) ((double) (System.nanoTime()-timeToSeeHighscores)/ (double) (1000000000)) >= .3){
											timeToSeeBoolean2 = true;
											timeToSeeHighscores2 = System.nanoTime();
											timeToSeeBoolean = false;
										}
									}
									// One-shot switch: blastOffMode is set before setPaints so the
									// paints pick up the new mode.
									if (turnBlastOffModeOn){
										blastOffMode = true;
										setPaints();
										turnBlastOffModeOn = false;
									}
									// Countdown runs one step every 0.33 s. Starting at 3, it
									// connects, connects again, then disconnects and stops at 0.
									if(keepTryingToConnect > 0){
										if((double) ((double) (System.nanoTime()-keepTryingToConnectTimer)/ (double) (1000000000)) > .33){
											if(keepTryingToConnect == 1 ){mClient.disconnect();}
											if(keepTryingToConnect == 2 ){mClient.connect();}
											if(keepTryingToConnect >= 3 ){mClient.connect();}
											keepTryingToConnectTimer = System.nanoTime();
											keepTryingToConnect-=1;
										}
									}
									// Debug values are drawn only when nonzero.
									if(bugchecker != 0){canvas.drawText(bugchecker+"",(float)(cw*.29),(float)(ch*.995),bugCheckerPaint);}
						            if(bugchecker2 != 0){canvas.drawText(bugchecker2+"",(float)(cw*.71),(float)(ch*.995),bugCheckerPaint);}
						            // forceMoveUp and the on* flags are reset here so each input
						            // is handled in exactly one frame.
						            forceMoveUp = false;
									if(ondown)	{ondown = false;}
									// Touch coordinates reset to 0 after release, so a later frame
									// does not see a stale position.
									if(onup){onmove = false;onup = false;sX = 0;mX = 0;eX = 0;sY = 0;mY = 0;eY = 0;}
									if(onScroll){onScroll = false;}
									if(onFling){onFling = false;}
									ourHolder.unlockCanvasAndPost(canvas);
								}
							}
				 }
	 }

	/**
	 * Static, so one player is shared by all instances of the activity.
	 */
	private static MediaPlayer mainMenuPlayer;

	   DisplayMetrics dm;
	  SharedPreferences.Editor e;
	  GoogleApiClient mClient;

}
