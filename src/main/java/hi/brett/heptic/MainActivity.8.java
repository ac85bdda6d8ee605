package hi.brett.heptic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.SurfaceView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.vungle.publisher.VunglePub;

public class MainActivity extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
 SoundPool.OnLoadCompleteListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, PollfishSurveyReceivedListener, PollfishSurveyNotAvailableListener, PollfishSurveyCompletedListener, PollfishClosedListener {
	
	MyAwesomeSurface ourSurfaceView;
    //when the screen is touched. Touch coordinates for each individual tap
    double cw=0,ch=0;
    boolean ondown=false,onmove=false;
    double sX=0,sY=0,mY=0,mX=0,eX=0,eY=0;
    boolean mainMenu=false;
    Paint hqBit=new Paint(Paint.ANTI_ALIAS_FLAG);
    GoogleApiClient mClient;
    int REQUEST_LEADERBOARD=73170;
    Bitmap shareIcon;
    boolean soundOn=false,musicOn=false;
    private SoundPool spool;
    private int tap1,tap2;
    private int[] aNote=new int[8],eNote=new int[8];
    double tap1Volume=1,tap2Volume=1;
    double[] aNoteVolume=new double[8],eNoteVolume=new double[8];
    private static MediaPlayer mainMenuPlayer;
    //transitionstage =1 means it's ready to transition, 2 means it's running transition code, 3 means it's ready for stage 4
    //number any menus sequentially so stage has an assoc number
    double transitionstage=1;
    int transitionfrom=0,transitionto=0;
    /**
     * Indexed by the menu numbers 1 to 8 used in transitionMethod; index 0 is written when
     * transitionfrom or transitionto is reset to 0.
     */
    double[] transitionamount=new double[40];
    long transitionStartTime=0;
    Paint mainMenuSelectCirclePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    double mainMenuSelectCircleRadius=1;
    boolean highscoresButtonSelect=false;
    boolean playMenu=false,onLevelStart=false,blastOffMode=false;
    int score=0;
    boolean[] noteExist=new boolean[71];
    int hepticValue=1;
    int soundLoadProgress=0;
    boolean loadingMenu=true;
    boolean soundReadyTap1=false,soundReadyTap2=false;
    boolean[] soundReadya=new boolean[8],soundReadye=new boolean[8];
    boolean scoreMenu=false;
    double shareIconWidth=1,shareIconHeight=1;
    boolean shareIconSelect=false;
    Bitmap leaderboardsIconLarge;
    double leaderboardsIconLargeWidth=1,leaderboardsIconLargeHeight=1;
    Paint bigScore=new Paint(Paint.ANTI_ALIAS_FLAG),loadingText=new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap hiBrett;
    double hiBrettWidth=1,hiBrettHeight=1;
    int wantsToSeeHighscoresAfterSigningIn=0;
    long gameStartTime=-1;
    boolean settingsMenu=false;
    
    boolean adMenu=false,surveyMenu=false,rateMenu=false,adMenuStart=false,surveyMenuStart=false,adAvailable=false,canShowVideoAdButton=true;
    final VunglePub vunglePub = VunglePub.getInstance();

    Canvas canvas;
    /**
     * Surface thread
     */
    public class MyAwesomeSurface extends SurfaceView implements Runnable
    {
		private void scoreMenuMethod() {
    		//Draw current score
    		canvas.drawText(""+score, (float)(cw*.5),(float)(ch*.5-1.35*shareIconHeight-ch*transitionamount[4]), bigScore);
    		
    		//share button and leaderboards button
    		double highscoresButtonCenterX=cw*.5-1.4*leaderboardsIconLargeWidth;
    		// Both buttons slide down and the score slides up by the score menu's transition
    		// offset.
    		double highscoresButtonCenterY=ch*.5+0.9*shareIconHeight+ch*transitionamount[4];
    		double shareButtonCenterX=cw*.5+1.4*leaderboardsIconLargeWidth;
    		double shareButtonCenterY=ch*.5+0.9*shareIconHeight+ch*transitionamount[4];
    		
    		
    		double shareButtonRadius=1.2*leaderboardsIconLargeWidth, highscoresButtonRadius=1.2*leaderboardsIconLargeWidth;
    		if (ondown) {
    			if (Math.sqrt(Math.pow(sX-highscoresButtonCenterX,2)+Math.pow(sY-highscoresButtonCenterY,2))<highscoresButtonRadius) {
    				highscoresButtonSelect=true;
    				// Zeroing the press point makes the share button's press test below miss this
    				// same tap, and clearing onmove stops the move test from deselecting it in
    				// this frame.
    				sX=0;sY=0;onmove=false;
    				if (soundOn&&soundReadyTap1) spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1f);
    			} else highscoresButtonSelect=false;
    		}
    		if (onmove) {
    			// Dragging off the button cancels the selection, so a later release does nothing.
    			if (!(Math.sqrt(Math.pow(mX-highscoresButtonCenterX,2)+Math.pow(mY-highscoresButtonCenterY,2))<highscoresButtonRadius)) { 
    				highscoresButtonSelect=false;
    			}
    		}
    		if (Math.sqrt(Math.pow(eX-highscoresButtonCenterX,2)+Math.pow(eY-highscoresButtonCenterY,2))<highscoresButtonRadius) {
    			if (highscoresButtonSelect) {
    				highscoresButtonSelect=false;
    				// Marks the request so the leaderboard can be shown once sign in completes; if
    				// already connected after signInFunct, it is shown at once.
    				if (!mClient.isConnected()) {
    					wantsToSeeHighscoresAfterSigningIn=10;
    					signInFunct();
    				}
    				if (mClient.isConnected()) showHighScoresGplay();
					// Zeroing the release point makes one release fire only once across frames.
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
        			easyTracker2.send(MapBuilder.createEvent("shared", "shared", "shared", (long)0).build());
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

		private void loadingMenuMethod() {
			// 14 sounds in total; e.g. 7 loaded gives 0.5, and the dark bar is shifted right by
			// half the screen width.
			double givenPercent=((double)(soundLoadProgress))/14;
    		canvas.drawARGB((int) (255-255*transitionamount[3]), 0, 120, 166);
    		canvas.drawBitmap(hiBrett, (float)(cw*.5-.5*hiBrettWidth), (float)(ch*.5-hiBrettHeight*0.8-ch*transitionamount[3]), hqBit);
    		Paint darkBlue=new Paint(Paint.ANTI_ALIAS_FLAG);
    		darkBlue.setARGB(255, 0, 78, 108);
    		canvas.drawRect((float)(0+cw*givenPercent),0,(float)(cw+cw*givenPercent),(float)ch, darkBlue);
    		if (givenPercent<0.9) canvas.drawText(getResources().getString(R.string.loading), (float)(cw*0.5), (float)(ch*0.85), loadingText);
    		if (givenPercent>=.75) {
    			// Stamped once, the first frame loading passes 75%; the 2.5 s wait below is
    			// measured from here.
    			if (gameStartTime==-1) gameStartTime=System.nanoTime();
    		}
    		// Leaves for the main menu only when loading is complete and at least 2.5 s have
    		// passed since the 75% mark.
    		if ((givenPercent>=.99) && (((double) (System.nanoTime() - gameStartTime) / (double) 1000000000)>=2.5) && (gameStartTime!=-1)) {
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
	    	double transitionTime=.6;
			if (transitionstage==1) {
                transitionStartTime=System.nanoTime();
                transitionstage=2;
			}
			if (transitionstage==2) {
                // Progress runs from 0 to 1 over half of transitionTime (0.3 s) so that leaving
                // and entering together take 0.6 s; after 0.15 s givenTime is 0.5.
                double givenTime=(((double)(System.nanoTime()-transitionStartTime))/1000000000)/(transitionTime/2);
                if (givenTime>1) {givenTime=1;transitionstage=3;}
                // Sine ease from 0 to 1: givenTime 0 gives 0, 0.5 gives 0.5, 1 gives 1. The value
                // is the offset of the menu being left, as a fraction of the screen height.
                transitionamount[transitionfrom]=(1+Math.sin(Math.toRadians(180*givenTime-90)))/2;
                // The incoming menu starts fully offset (1) so it slides in from off screen during
                // stage 4.
                if (transitionamount[transitionfrom]>=1) {transitionstage=3;transitionamount[transitionfrom]=1;transitionamount[transitionto]=1;}
			}
			// Stage 3 runs for exactly one frame, swapping which menu flags are on, then restarts
			// the clock for the second half.
			if (transitionstage==3) {
				//Turn off the menu we're leaving
				if (transitionfrom==1) mainMenu=false; 
				if (transitionfrom==2) playMenu=false;
				if (transitionfrom==3) loadingMenu=false;
				if (transitionfrom==4) scoreMenu=false;
				if (transitionfrom==5) settingsMenu=false;
				if (transitionfrom==6) {
					adMenu=false;
					// Main menu music resumes only when leaving the ad menu, and only if music is
					// enabled.
					if (musicOn) mainMenuPlayer.start();
				}
				if (transitionfrom==7) surveyMenu=false;
				if (transitionfrom==8) rateMenu=false;
				//Turn on the menu we're going to
				if (transitionto==1) {mainMenu=true;adAvailable = vunglePub.isAdPlayable();}
				if (transitionto==2) {onLevelStart=true;playMenu=true;}
				if (transitionto==3) loadingMenu=true;
				if (transitionto==4) scoreMenu=true;
				if (transitionto==5) settingsMenu=true;
				if (transitionto==6) {adMenu=true;adMenuStart=true;}
				if (transitionto==7) {surveyMenu=true;surveyMenuStart=true;}
				if (transitionto==8) rateMenu=true;
				transitionStartTime=System.nanoTime();
				transitionstage=4;
			}
			if (transitionstage==4) {
				double givenTime=(((double)(System.nanoTime()-transitionStartTime))/1000000000)/(transitionTime/2);
				// Mirror of the first half: the offset of the incoming menu falls from 1 to 0 over
				// 0.3 s.
				transitionamount[transitionto]=-(1+Math.sin(Math.toRadians(180*givenTime-90)))/2+1;
                // Past the end of the half the curve would rise again, so the offset is pinned to
                // 0.
                if (givenTime>1) transitionamount[transitionto]=0;
                if (transitionamount[transitionto]<=0) {
                	transitionstage=5;
                }
			}
			// Clears both offsets and indices so the next call with stage 1 starts a fresh
			// transition.
			if (transitionstage==5) {
				transitionamount[transitionfrom]=0;
				transitionamount[transitionto]=0;
				transitionfrom=0;
				transitionto=0;
				transitionstage=1;
			}
		}

		 private void showHighScoresGplay() {
			 // Scores are submitted before the leaderboard opens so the board includes the current
			 // score.
			 submitAllHighscores();
	        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mClient, getResources().getString(R.string.leaderboard)), REQUEST_LEADERBOARD);
	   }

	    private void putInitialNotes() {
	    	boolean[] possibleNextMoves=new boolean[8];
	    	// Marks every value from 1 to 7 with the same parity as hepticValue; e.g. 3 gives 1,
	    	// 3, 5 and 7. Index 0 is never set.
	    	possibleNextMoves[hepticValue]=true;
	    	if (hepticValue-2>=1) possibleNextMoves[hepticValue-2]=true;
	    	if (hepticValue-4>=1) possibleNextMoves[hepticValue-4]=true;
	    	if (hepticValue-6>=1) possibleNextMoves[hepticValue-6]=true;
	    	if (hepticValue+2<=7) possibleNextMoves[hepticValue+2]=true;
	    	if (hepticValue+4<=7) possibleNextMoves[hepticValue+4]=true;
	    	if (hepticValue+6<=7) possibleNextMoves[hepticValue+6]=true;
	    	possibleNextMoves=getPossibleNextMovesRecursive(possibleNextMoves, 2);
	    	possibleNextMoves=getPossibleNextMovesRecursive(possibleNextMoves, 3);
	    	possibleNextMoves=getPossibleNextMovesRecursive(possibleNextMoves, 4);
			// Math.round(Math.random()) yields 0 or 1 with about equal odds.
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(5);

	    	possibleNextMoves=getPossibleNextMovesRecursive(possibleNextMoves, 5);
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(6);
	    	
	    	possibleNextMoves=getPossibleNextMovesRecursive(possibleNextMoves, 6);
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(7);

	    	possibleNextMoves=getPossibleNextMovesRecursive(possibleNextMoves, 7);
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(8);

	    	possibleNextMoves=getPossibleNextMovesRecursive(possibleNextMoves, 8);
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(9);

	    	possibleNextMoves=getPossibleNextMovesRecursive(possibleNextMoves, 9);
			addRandomNotes((int) Math.round(Math.random()),possibleNextMoves);
			addThoseNotes(10);
			
			//start over when the first move has nowhere to go
			if (!cantwinonfirstmove()) {
				// Only indices 1 to 70 hold notes; index 0 is left as is.
				for (int i=1; i<=70; i++) noteExist[i]=false;
				putInitialNotes();
			}
		}
	    
	    /**
	     * Returns false only when none of values 1 to 7 is a possible next move.
	     */
	    private boolean cantwinonfirstmove() {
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
	     * Same count as cantwinonfirstmove, but on a given array; true when at least one of values
	     * 1 to 7 is set.
	     */
	    private boolean movesCounter(boolean[] possibleNextMoves) {
	    	boolean returner=true;
	    	int totalPossibleNextMoves=0;
			for (int i=1; i<=7; i++) {
				if (possibleNextMoves[i]) totalPossibleNextMoves++;
			}
			System.out.println("How many: "+totalPossibleNextMoves);
			if (totalPossibleNextMoves==0) returner=false;
			return returner;
		}
		
		private void playMoveSound(int givenNoteInt) {
			// blastOffMode switches to the e note set. givenNoteInt must be 0 to 7, the size of
			// both note arrays.
			if (blastOffMode) {
				if (soundOn&&soundReadye[givenNoteInt]) spool.play(eNote[givenNoteInt], (float) eNoteVolume[givenNoteInt], (float) eNoteVolume[givenNoteInt], 1, 0, 1f);
			} else {
				if (soundOn&&soundReadya[givenNoteInt]) spool.play(aNote[givenNoteInt], (float) aNoteVolume[givenNoteInt], (float) aNoteVolume[givenNoteInt], 1, 0, 1f);
			}
		}
    }//surface thread ends here

}
