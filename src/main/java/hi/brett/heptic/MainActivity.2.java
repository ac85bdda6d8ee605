package hi.brett.heptic;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import java.io.UnsupportedEncodingException;

public class MainActivity extends Activity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, SoundPool.OnLoadCompleteListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, PollfishSurveyReceivedListener, PollfishSurveyNotAvailableListener, PollfishSurveyCompletedListener,
		PollfishClosedListener {
	// variables=====================================================
	Canvas canvas;
	MyAwesomeSurface ourSurfaceView;
	GoogleApiClient mClient;
	private GestureDetectorCompat mDetector;
	double cw = 0, ch = 0, cLong = 0, cShort = 0;
	boolean setdown = false, setup = false, setmove = false;
	double setsX = 0, setsY = 0, setmX = 0, setmY = 0, seteX = 0, seteY = 0;
	SharedPreferences.Editor e;
	boolean notOnCreate = false;
	double gradientDarkness = (double) 0.14;
	int REQUEST_LEADERBOARD = 73170;
	boolean soundOn = false;
	private SoundPool spool;
	private int[] pNote = new int[8];
	double[] eNoteVolume = new double[8];
	int transitionfrom = 0;
	int transitionto = 0;
	Bitmap blastOffGradient;
	Bitmap gradient;

	// game mode stuff================================================

	public void playNoteSound(int givenNoteInt) {
		if (soundOn) {
			// givenNoteInt must be 0..7. The same volume is used for both channels, with priority
			// 1, no loop and normal rate.
			spool.play(pNote[givenNoteInt], (float) eNoteVolume[givenNoteInt],
					(float) eNoteVolume[givenNoteInt], 1, 0, 1f);
		}
	}

	public void makeBlastOffGradient() {
		// With gradientDarkness 0.14, the edge colour is 219,159,154: round(255*0.86)=219,
		// round(185*0.86)=159, round(179*0.86)=154.
		blastOffGradient = makeGradient(255,
				(int) Math.round(255 + -255 * gradientDarkness),
				(int) Math.round(185 + -185 * gradientDarkness),
				(int) Math.round(179 + -179 * gradientDarkness), 255, 255, 185,
				179);
	}

	public Bitmap makeGradient(double gradient1C0, double gradient1C1,
			double gradient1C2, double gradient1C3, double gradient2C0,
			double gradient2C1, double gradient2C2, double gradient2C3) {
		// cw and ch must already be positive, because createBitmap throws on a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap((int) cw, (int) ch,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

		p.setDither(true);
		p.setAntiAlias(true);

		// Every channel, including alpha, is clamped to 0..250, so an input of 255 becomes 250.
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

		// This is the mean of the two screen sides. For example, a 720x1280 screen gives a radius
		// of 1000.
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

	public void makeBlueGradient() {
		// With gradientDarkness 0.14, the edge colour is 0,103,143 against a centre of 0,120,166.
		gradient = makeGradient(255, 0,
				(int) Math.round(120 + -120 * gradientDarkness),
				(int) Math.round(166 + -166 * gradientDarkness), 255, 0, 120,
				166);
	}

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
	Paint[] notePaint = new Paint[8];
	int soundLoadProgress = 0;
	boolean soundReadyTap1 = false;
	boolean soundReadyTap2 = false;
	boolean[] soundReadya = new boolean[8];
	boolean[] soundReadye = new boolean[8];
	boolean[] soundReadyp = new boolean[8];
	int[] topScore = new int[8];

	public void drawHeptic(double givenX, double givenY, double hepticHeight,
			double hepticCircleRadius) {
		// heptic outline points relative to the center, in units of hepticHeight:
		// 0, -0.5 ; 0.411, -0.302 ; 0.514, 0.143 ; 0.229, 0.5 ;
		// -0.229, 0.5 ; -0.514, 0.143 ; -0.411, -0.302
		Path hepticPath = new Path();
		hepticPath.reset();
		hepticPaint.setStyle(Paint.Style.FILL);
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
		// EVEN_ODD makes the area where the circle overlaps the polygon a hole, so the circle is
		// cut out of the shape.
		hepticPath.setFillType(Path.FillType.EVEN_ODD);
		// This draws to the canvas field, which must be set to a locked surface canvas before the
		// call.
		canvas.drawPath(hepticPath, hepticPaint);
	}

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

			// notePaint[1..7] must be created before setPaints runs. Index 0 is never coloured.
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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking removes the pointer-index bits. Secondary-pointer actions match no case and only
		// reach the gesture detector.
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		switch (action & MotionEvent.ACTION_MASK) {
		// touch down code
		case MotionEvent.ACTION_DOWN:
			setsX = event.getX();
			setsY = event.getY();
			// The touch flags are only ever set here and are never cleared in this method.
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

		mDetector.onTouchEvent(event);

		// Returning true on ACTION_DOWN is what keeps the MOVE and UP events of the gesture
		// arriving.
		return true;
	}

	public class MyAwesomeSurface extends SurfaceView implements Runnable {
		boolean isRunning = false;
		Thread ourThread = null;
		SurfaceHolder ourHolder = getHolder();

		public MyAwesomeSurface(Context context) {
			super(context);

		}

		public void pause() {
			// join blocks the caller until run() sees isRunning false and returns. resume must
			// have run first, or ourThread is null.
			isRunning = false;
			try {
				ourThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ourThread = null;
		}

		public void resume() {
			isRunning = true;
			// A new Thread is created on every resume, because a Thread cannot be started twice.
			ourThread = new Thread(this);
			ourThread.start();
		}

	}

	@Override
	public void onPrepared(MediaPlayer mp) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// The check runs before the increment, so the flags flip only on the 15th load callback,
		// when the counter reads 14. Only indices 1..7 are set.
		if (soundLoadProgress >= 14) {
			soundReadyTap1 = true;
			soundReadyTap2 = true;
			for (int i = 1; i <= 7; i++) {
				soundReadya[i] = true;
				soundReadye[i] = true;
				soundReadyp[i] = true;
			}
		}
		soundLoadProgress++;
	}

	// Google play games...........................................

	@Override
	public void onConnected(Bundle arg0) {
		// Each flag is committed on its own. The retry counter is cleared because the connection
		// is now up.
		notOnCreate = true;
		SharedPreferences myPrefs2 = getSharedPreferences("myPrefs", MODE_PRIVATE);
		SharedPreferences.Editor e = myPrefs2.edit();
		e.putBoolean("notOnCreate", true);
		e.commit();
		e.putBoolean("doNotSignIn", false);
		e.commit();
		e.putBoolean("neverAskBeforeInitialSignin", true);
		e.commit();
		// The load finishes asynchronously, so the submit below sends the topScore[1] already in
		// memory. The merged list is uploaded later by andSubmit inside the callback.
		saveAndLoadAllHighscores(); // load highscores if any to sort later
		submitAllHighscores();
		keepTryingToConnect = 0;
	}

	@Override
	public void onConnectionSuspended(int arg0) {
	}

	private boolean mResolvingError = false;

	int keepTryingToConnect = 0;
	long keepTryingToConnectTimer = 0;

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// This guard stops a second resolution from starting while one is pending. It is cleared
		// only by onDialogDismissed.
		if (!mResolvingError) {
			if (result.hasResolution()) {
				try {
					mResolvingError = true;
					// Request code 1001 is the same one the error dialog passes to Play Services.
					result.startResolutionForResult(this, 1001);
				} catch (IntentSender.SendIntentException e) {
					if (mClient.isConnected()) {
						mClient.disconnect();
						// The nanoTime stamp and the counter value 6 are stored together.
						// signInFunct uses the value 4 instead.
						keepTryingToConnectTimer = System.nanoTime();
						keepTryingToConnect = 6;
					}
				}
			} else {
				showErrorDialog(result.getErrorCode());
				mResolvingError = true;
			}
		}
	}

	private void signInFunct() {
		mClient.connect();
		keepTryingToConnectTimer = System.nanoTime();
		keepTryingToConnect = 4;
	}

	private void showErrorDialog(int errorCode) {
		ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
		Bundle args = new Bundle();
		args.putInt("dialog_error", errorCode);
		dialogFragment.setArguments(args);
	}

	public static class ErrorDialogFragment extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState){
			// The key must match the one put in showErrorDialog.
			int errorCode = this.getArguments().getInt("dialog_error");
			return GooglePlayServicesUtil.getErrorDialog(errorCode,
					this.getActivity(), 1001);
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	}

	public void onDialogDismissed() {
		mResolvingError = false;
	}

	private void showHighScoresGplay() {
		// The current best is submitted first, so the leaderboard shown includes it.
		submitAllHighscores();
		startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
				mClient, getResources().getString(R.string.leaderboard)),
				REQUEST_LEADERBOARD);
	}

	private void saveAndLoadAllHighscores() {
		AppStateManager.load(mClient, 1).setResultCallback(
				new ResultCallback<AppStateManager.StateResult>() {
					@Override
					public void onResult(AppStateManager.StateResult result) {
						AppStateManager.StateConflictResult conflictResult = result.getConflictResult();
						AppStateManager.StateLoadedResult loadedResult = result.getLoadedResult();
						// if there is a result, proceed to using it.
						if (loadedResult != null) {
							processStateLoaded(loadedResult);
						} else if (conflictResult != null) {
							processStateConflict(conflictResult);
						}
					}

					private void processStateLoaded(AppStateManager.StateLoadedResult result) {
						if (result.getStatus().getStatusCode() ==
								GamesStatusCodes.STATUS_OK) {
							String str = "";
							try {
								str = new String(result.getLocalData(), "UTF-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
							if(str.length()>0){
								// add the scores if none are duplicates
								for (int i = 0; i <= 7; i++) {
									// When the remaining text has no comma, it is parsed whole and
									// str is left unchanged, so later passes parse the same value
									// again; the duplicate check drops those repeats. A piece that
									// is not a plain integer makes parseInt throw
									// NumberFormatException.
									if (str.length()>0) {
										String sub = str;
										if (str.contains(",")) {
											sub = str.substring(0, str.indexOf(","));
											str = str.substring(str.indexOf(",") + 1);
										}
										int givenScore = Integer.parseInt("" + sub);
										addThisScoreIfNoDuplicate(givenScore);
										// Any value above 1 is lowered to 1 once remote scores
										// have been handled.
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
						// This runs even when the load status is not OK, writing the in-memory
						// list through the field editor e, which must already be set.
						saveHighscores();
					}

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
										int givenScore = Integer.parseInt("" + sub);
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

	protected void andSubmit() {
		// A -1 in slot 1 means the list is empty, so nothing is uploaded. Otherwise the seven
		// slots are joined as "900,700,500,-1,-1,-1,-1", the same format the load callback parses,
		// and written to app state key 1, the key that is loaded.
		if(topScore[1]!=-1){
			String prog = "";
			// turn scores into string
			prog = prog + topScore[1];
			for (int i = 2; i <= 7; i++) {
				prog = prog + "," + topScore[i];
			}
			// encode highscores
			byte[] my_app_state = prog.getBytes();
			AppStateManager.update(mClient, 1, my_app_state);
		}
	}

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
	 * topScore[1..7] is kept in descending order, and -1 marks an empty slot; index 0 is never
	 * used. Inserting shifts the lower entries down and drops the old seventh. For example, adding
	 * 700 to 900,500,-1,... gives 900,700,500,-1,...
	 */
	private void addToHighscoreList(int givenPoints) {
		boolean stopper = false;
		for (int i = 1; i <= 7; i++) {
			if ((givenPoints > topScore[i] || topScore[i] == -1) && !stopper) {
				for (int j = 7; j > i; j--) {
					topScore[j] = topScore[j - 1];
				}
				topScore[i] = givenPoints;
				// Stops after the first slot taken, so each call inserts the score exactly once.
				stopper = true;
			}
		}
	}

	private void saveHighscores() {
		for (int i = 1; i <= 7; i++) {
			e.putInt("topScore" + i, topScore[i]);
			e.commit();
		}
	}

	private void submitAllHighscores(){
		Games.Leaderboards.submitScore(mClient, getResources().getString(R.string.leaderboard),
				topScore[1]);
	}

	@Override
	public void onPollfishSurveyCompleted(boolean playfulSurveys, int surveyPrice) {
		// A completed survey and a closed survey both set the same 7 to 1 transition.
		transitionfrom = 7;
		transitionto = 1;
		canShowVideoAdButton = false;

		adAvailable = false;
		surveyAvailable = false;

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

	@Override
	public void onPollfishSurveyNotAvailable() {
		EasyTracker easyTracker2 = EasyTracker.getInstance(ourSurfaceView.getContext());
		easyTracker2
				.send(MapBuilder
						.createEvent("No_Pollfish_Survey_Available",
								"No_Pollfish_Survey_Available",
								"No_Pollfish_Survey_Available", (long) (0))
						.build());
		surveyAvailable = false;
	}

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
								(long) (0)).build());
	}

	@Override
	public void onPollfishClosed() {
		transitionfrom = 7;
		transitionto = 1;
		adAvailable = false;
	}


	boolean blastOffMode = false;
	int wantsToSeeHighscoresAfterSigningIn = 0;
	boolean adAvailable = false;
	boolean surveyAvailable = false;
	boolean canShowVideoAdButton = true;
}
