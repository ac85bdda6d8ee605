package hi.brett.heptic;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

public class MainActivity extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SoundPool.OnLoadCompleteListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, PollfishSurveyReceivedListener, PollfishSurveyNotAvailableListener, PollfishSurveyCompletedListener, PollfishClosedListener{


    double cw = 0;
    double ch = 0;
    double cShort = 0;
    boolean ondown = false;
    boolean onmove = false;
    /**
     * Press, move and release points. Consumed points are zeroed so they are not reused on later
     * frames.
     */
    double sX = 0;
    double sY = 0;
    double mY = 0;
    double mX = 0;
    double eX = 0;
    double eY = 0;
    Paint hqBit = new Paint(Paint.ANTI_ALIAS_FLAG);
    Canvas canvas;
    MyAwesomeSurface ourSurfaceView;
    boolean soundOn = false;


    DisplayMetrics dm;
    Bitmap logo;

    double logoWidth = 1.0;
    double logoHeight = 1.0;
    Bitmap nonenglishlogo;
    double nonenglishlogoWidth = 1.0;
    double nonenglishlogoHeight = 1.0;
    Paint nonenglishlogoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    
    
    private SoundPool spool;
    private int tap1;
    private int tap2;
    double tap1Volume = 1.0;
    double tap2Volume = 1.0;

    SharedPreferences.Editor e;

    
    /**
     * Screen ids: 1 is the main menu. From here, play goes to 2, settings to 5, video ad to 6 and
     * survey to 7.
     */
    int transitionfrom = 0;
    int transitionto = 0;
    double[] transitionamount = new double[40];


    
    String givenAppName = "";

    Bitmap settingsButton;
    boolean settingsButtonSelect = false;
    double settingsButtonHeight = 1.0;
    double settingsButtonWidth = 1.0;
    Paint mainMenuSelectCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    double mainMenuSelectCircleRadius = 1.0;
    Paint mainMenuTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap leaderboardsIcon;
    boolean highscoresButtonSelect = false;
    boolean mainMenuAdSelect = false;

    boolean playButtonSelect = false;
    Paint buttonTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    boolean blastOffMode = false;
    double leaderboardsIconWidth = 1.0;
    double leaderboardsIconHeight = 1.0;


    /**
     * Sounds only play once SoundPool reports them loaded and sound is on.
     */
    boolean soundReadyTap1 = false;

    boolean soundReadyTap2 = false;


    Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean arrowDownButtonSelect = false;

    /**
     * Progress 0 shows the main menu and 1 shows the high scores panel. Values in between come
     * from the slide animation.
     */
    double triangleProg = 0.0;
    double triangleMovingStartingProg = 0.0;
    boolean triangleMoving = false;
    long triangleMoveStartTime = System.nanoTime();

    Paint highscores1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint highscoresPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint highscoresBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    int[] topScore = new int[8];

    int wantsToSeeHighscoresAfterSigningIn = 0;


    GoogleApiClient mClient;

    boolean adAvailable = false;
    boolean surveyAvailable = false;
    boolean canShowVideoAdButton = true;
    boolean wasJustOfferedAd = false;

    int totalPlays = 0;

    public class MyAwesomeSurface extends SurfaceView implements Runnable {




        /**
         * Draws the main menu for one frame and runs its touch handling. Each control follows the
         * same cycle: a press (sX/sY) selects it and plays tap1, a move (mX/mY) outside cancels,
         * and a release (eX/eY) inside fires the action and plays tap2.
         */
        private void mainMenuMethod() {

            double logoCenterX = cw * 0.5;
            // The logo rises one full screen height as triangleProg goes 0→1, so it is off-screen
            // while the high scores panel shows.
            double logoCenterY = ( ( ch * .22 + logoHeight * .7 ) / 2 ) - (ch * ( transitionamount[1] + triangleProg ) );

            double originalLogoCenterY = (ch * .22 + logoHeight * .7) / 2.0;

            if(givenAppName.equals("Heptic"))
            {
                // The logo bitmap is drawn 8 % of its width right of center. Any other app name
                // uses the alternate bitmap with the name drawn as text over it.
                canvas.drawBitmap(logo,(float)(logoCenterX- logoWidth * .5 + logoWidth * .08), (float)(logoCenterY- logoHeight * .5),hqBit);
            }
            else {
                canvas.drawBitmap(nonenglishlogo, (float) (logoCenterX - nonenglishlogoWidth * .5), (float) (logoCenterY - nonenglishlogoHeight * .5), hqBit);
                canvas.drawText(givenAppName, (float) logoCenterX, (float) (logoCenterY + nonenglishlogoPaint.getTextSize() * .32), nonenglishlogoPaint);
            }

            
            double bufferFromSide = settingsButtonWidth * .2;
            // Inset from the right and bottom edges by 20 % of the button width.
            double settingsButtonCenterX = cw - bufferFromSide - settingsButtonWidth * .5 + cw * transitionamount[1];

            double settingsButtonCenterY = ch - bufferFromSide - settingsButtonHeight * .5;


            
            double playButtonMidX = cw * .5;
            // While the menu is leaving (transitionamount[1] > 0), the play button slides down
            // from the lower half of the arrow toggle and up once the high scores are shown.
            // Settings slides right, high scores slides left and the logo slides up.
            double playButtonMidY =  (((logoHeight * .5) + originalLogoCenterY) + (settingsButtonCenterY - settingsButtonHeight * .5)) / 2.0 + ch * transitionamount[1] ;

            if(triangleProg >= .5)
            {
                playButtonMidY =  (((logoHeight * .5) + originalLogoCenterY) + (settingsButtonCenterY - settingsButtonHeight * .5)) / 2.0 - ch * transitionamount[1];
            }

            double originalPlayButtonMidY = (((logoHeight * .5) + originalLogoCenterY) + (settingsButtonCenterY - settingsButtonHeight * .5)) / 2.0;

            double playButtonWidth = settingsButtonWidth * 5.3;
            double playButtonHeight = settingsButtonHeight * 1.2;
            
            
            // Distance the play button rises at full progress. At triangleProg = 1 its center ends
            // at 0.8 × playButtonHeight from the top, so its top edge sits 0.3 × playButtonHeight
            // below the screen top.
            double triangleChangeInY = originalPlayButtonMidY - (.5 * playButtonHeight) - .3 * playButtonHeight;


            playButtonMidY = playButtonMidY - (triangleProg * triangleChangeInY);

            if(ondown)
            {
                {


                    // A press inside the button selects it. The press point is then zeroed and
                    // onmove cleared, so the later hit tests in this same frame see no press at
                    // this spot and deselect themselves. Only one control claims a touch.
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

                    // Dragging out of the button cancels the selection; dragging back in does not
                    // restore it.
                    if (mX > (playButtonMidX - (.5 * playButtonWidth)) && mY > (playButtonMidY - (.5 * playButtonHeight)) && mX < ((.5 * playButtonWidth) + playButtonMidX) && mY < ((.5 * playButtonHeight) + playButtonMidY)) {
                    } else {
                        playButtonSelect = false;
                    }

            }
            
            
            // The action fires only when the release lands inside and the press that selected the
            // button started here. eX/eY are zeroed afterwards so the same release is not handled
            // again on the next frame.
            if (eX > (playButtonMidX - (.5 * playButtonWidth)) && eY > (playButtonMidY - (.5 * playButtonHeight)) && eX < ((.5 * playButtonWidth) + playButtonMidX) && eY < ((.5 * playButtonHeight) + playButtonMidY) && playButtonSelect)
            {
                playButtonSelect = false;
                eX = 0;
                eY = 0;

                blastOffMode = false;
                
                // Paints are reset before switching to screen 2. blastOffMode is cleared first.
                setPaints();
                
                transitionfrom = 1;
                transitionto = 2;


                if(soundOn && soundReadyTap2) {
                    spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1);
                }


            }


            
            
            double triangleWidth = settingsButtonWidth * .4;
            // Example: a settings button 100 px wide gives an arrow 40 px wide and about 27.9 px
            // tall.
            double triangleHeight = .6972 * triangleWidth;

            
            double triangleX = cw * .5;
            // The arrow sits 3/7 of the way from the play button center to the bottom edge
            // (weights 4:3). Example: originalPlayButtonMidY = 700 and ch = 1400 give (2800 +
            // 4200) / 7 = 1000.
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

            // At full progress the arrow rises by the button's travel plus two arrow heights, so
            // it stays clear below the raised play button.
            triangleY = triangleY - ( 2*triangleHeight + triangleChangeInY ) * triangleProg;



            if(arrowDownButtonSelect)
            {
                canvas.drawCircle((float) (triangleX), (float) (triangleY), (float) (mainMenuSelectCircleRadius * .7), mainMenuSelectCirclePaint);
            }



            Paint skyBluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            skyBluePaint.setARGB(255, 0, 107, 156);

            // ydpi × 0.021 turns a fixed physical border of about 0.021 inch into pixels, so the
            // border looks the same on any screen density.
            double edgeWidth = dm.ydpi * 0.021;


            canvas.drawRect((float) (playButtonMidX - (.5 * playButtonWidth)), (float) (playButtonMidY - (.5 * playButtonHeight)), (float) ((.5 * playButtonWidth) + playButtonMidX), (float) ((.5 * playButtonHeight) + playButtonMidY), skyBluePaint);

            // drawText takes a baseline. Shifting it down by 0.32 × text size puts the label's
            // middle near the button center.
            canvas.drawText(getResources().getString(R.string.play), (float) (playButtonMidX), (float) (playButtonMidY + buttonTextPaint.getTextSize() * .32), buttonTextPaint);


            // Edge strips are drawn over the filled rectangle. They turn darker while the button
            // is held.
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

                    // The arrow, settings and high scores controls use round hit areas sized from
                    // the settings button width. These are 1.3 widths, and 1.4 for high scores.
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




            if (Math.sqrt(Math.pow(eX - triangleX, 2) + Math.pow(eY - triangleY, 2)) < settingsButtonWidth * 1.3 && arrowDownButtonSelect) {
                arrowDownButtonSelect = false;
                eX = 0;
                eY = 0;


                // Store the end state, not the current one, before the animation starts. A restart
                // then lands on the panel the user picked even if it quits mid-slide. commit()
                // writes synchronously.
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

                // An analytics event is sent for each arrow toggle.
                EasyTracker easyTracker = EasyTracker.getInstance(ourSurfaceView.getContext());
                easyTracker.send(MapBuilder.createEvent("tapped_arrow_button", "tapped_arrow_button", "tapped_arrow_button", 0L).build());


                triangleMoving = true;
                // The direction is fixed by where the slide starts: below 0.5 it runs up to 1,
                // otherwise down to 0.
                triangleMovingStartingProg = triangleProg;
                triangleMoveStartTime = System.nanoTime();

                if (soundOn && soundReadyTap2) {
                    spool.play(tap2, (float) tap2Volume, (float) tap2Volume, 1, 0, 1f);
                }
            }



            if(triangleMoving) {
                double transTime = 0.5;

                if (triangleMovingStartingProg < 0.5) {
                    // Linear progress of the arrow slide, which lasts transTime = 0.5 s. It is
                    // recomputed from the start time on every frame, so the easing below never
                    // compounds. Example: 0.125 s after the tap from 0, progress is 0.25.
                    triangleProg = (((double) (System.nanoTime() - triangleMoveStartTime)) / 1000000000) / transTime;
                }
                if (triangleMovingStartingProg >= 0.5) {
                    triangleProg = 1 - ((((double) (System.nanoTime() - triangleMoveStartTime)) / 1000000000) / transTime);
                }


                // Clamp at the end point and stop the animation. Without this, progress would
                // overshoot past 1 or below 0 on a late frame.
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
                    // Sine ease-in-out, (sin(π/2·(2p−1)) + 1) / 2, maps 0→0, 0.5→0.5 and 1→1.
                    // Example: a linear 0.25 becomes (sin(−π/4) + 1) / 2 ≈ 0.146. Both branches
                    // apply the same curve; the direction is already in the linear value.
                    triangleProg = (Math.sin(1.57079632679 * (2 * triangleProg - 1)) + 1) / 2;
                }

                if (triangleMovingStartingProg >= 0.5) {
                    triangleProg = (Math.sin(1.57079632679 * (2 * triangleProg - 1)) + 1) / 2 ;
                }

            }
            
            
            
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



            


            
            if(settingsButtonSelect) {
                canvas.drawCircle((float) (settingsButtonCenterX), (float) (settingsButtonCenterY), (float) (mainMenuSelectCircleRadius), mainMenuSelectCirclePaint);
            }
            
            canvas.drawBitmap(settingsButton,(float)(settingsButtonCenterX - settingsButtonWidth * .5), (float)(settingsButtonCenterY - settingsButtonHeight * .5), hqBit);



            double funSurveyMidX = cw * .5;
            double funSurveyMidY = settingsButtonCenterY;


            //Survey




            boolean hasAdOrSurvey = false;

            String surveyOrAd = "";



            // A survey takes priority over a video ad when both are available.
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



            // The ad/survey offer is hidden when canShowVideoAdButton is false and for the first
            // three plays (totalPlays below 3).
            if(!canShowVideoAdButton)
            {
                hasAdOrSurvey = false;
            }
            
            if(totalPlays < 3)
            {
                hasAdOrSurvey = false;
            }


            if(hasAdOrSurvey)
            {

                // This is set on every frame the offer is visible, not only when it is tapped.
                wasJustOfferedAd = true;



                if(ondown)
                {
                    {


                        // The hit box reaches 0.4 of the button height above the center and 0.5
                        // below it.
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
                    
                    // Survey opens screen 7 and a video ad opens screen 6. The same priority as
                    // the label applies.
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


            if(mainMenuAdSelect && hasAdOrSurvey) {
                canvas.drawCircle((float) (funSurveyMidX), (float) (funSurveyMidY), (float) (mainMenuSelectCircleRadius), mainMenuSelectCirclePaint);
            }


            

            mainMenuTextPaint.setTextAlign(Paint.Align.CENTER);



            trianglePaint.setARGB(255,43,194,252);



            Path trianglePath = new Path();

            trianglePath.reset();

            trianglePaint.setStyle(Paint.Style.FILL);
            
            // Once past halfway the arrow flips to point down, toward the state it will return to.
            // The 0.3495 / 0.65462 split puts the shape's centroid near triangleY.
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
                    // The flag asks for the leaderboard once sign-in completes. The connection is
                    // checked again below rather than in an else, so the board opens at once if
                    // the client is connected by then.
                    wantsToSeeHighscoresAfterSigningIn = 10;
                    signInFunct();
                }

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
            // The panel keeps a 0.68 width-to-height ratio. Its height is cShort minus 3.7
            // play-button heights.
            double highscoresWidth = .68 * highscoresHeight;

            highscoresBorderPaint.setARGB(255, 43, 194, 252);

            double highscoresBorderThickness = dm.ydpi * .022;

            // The panel starts one screen width to the right (1.5 × cw at progress 0) and is
            // centered at progress 1.
            double highscoresMidX = cw * .5 + cw * (1 - triangleProg);
            double highscoresMidY = (2.5 * playButtonHeight + (ch - 1.2 * settingsButtonHeight)) / 2 + (ch * transitionamount[1]);

            canvas.drawRect((float) (highscoresMidX - .5 * highscoresWidth), (float) (highscoresMidY - .5 * highscoresHeight), (float) (highscoresMidX - .5 * highscoresWidth + highscoresBorderThickness), (float) (highscoresMidY + .5 * highscoresHeight), highscoresBorderPaint);
            canvas.drawRect((float) (highscoresMidX - .5 * highscoresWidth), (float) (highscoresMidY - .5 * highscoresHeight), (float) (highscoresMidX + .5 * highscoresWidth), (float) (highscoresMidY - .5 * highscoresHeight + highscoresBorderThickness), highscoresBorderPaint);
            canvas.drawRect((float) (highscoresMidX + .5 * highscoresWidth - highscoresBorderThickness), (float) (highscoresMidY - .5 * highscoresHeight), (float) (highscoresMidX + .5 * highscoresWidth), (float) (highscoresMidY + .5 * highscoresHeight), highscoresBorderPaint);
            canvas.drawRect((float) (highscoresMidX - .5 * highscoresWidth), (float) (highscoresMidY + .5 * highscoresHeight - highscoresBorderThickness), (float) (highscoresMidX + .5 * highscoresWidth), (float) (highscoresMidY + .5 * highscoresHeight), highscoresBorderPaint);

            // Example: a panel 1000 px tall gives a first-row text size of 160 px, and 100 px for
            // the rows below.
            double hs1TextSize = .16 * highscoresHeight;
            highscores1Paint.setTextSize((float) (hs1TextSize));

            double hsTextSize = .10 * highscoresHeight;
            highscoresPaint.setTextSize((float) (hsTextSize));

            //Add highscores here

            if(topScore[1] != -1) {
                canvas.drawText(Integer.toString(topScore[1]), (float) (highscoresMidX), (float) (highscoresMidY - .5 * highscoresHeight + 1.25 * hs1TextSize), highscores1Paint);
            }

            // Baselines for the example above: row 1 at 200 px below the panel top, row 2 at 336.8
            // px, then 115 px more per row.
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

}

}
