package hi.brett.heptic;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

/**
 * Implements the callbacks for music playback, sound loading, the Google API client and Pollfish
 * surveys, so those sources report straight to this activity.
 */
public class MainActivity extends Activity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        SoundPool.OnLoadCompleteListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, PollfishSurveyReceivedListener,
        PollfishSurveyNotAvailableListener, PollfishSurveyCompletedListener,
        PollfishClosedListener {

    Canvas canvas;
    DisplayMetrics dm;
    SharedPreferences.Editor e;
    MyAwesomeSurface ourSurfaceView;

    double cw = 0;
    double ch = 0;
    boolean ondown = false;
    boolean onmove = false;
    /**
     * These hold the press (s), move (m) and release (e) points. A point reset to 0 counts as
     * consumed, because no button extends to 0.
     */
    double sX = 0;
    double sY = 0;
    double mY = 0;
    double mX = 0;
    double eX = 0;
    double eY = 0;
    Paint hqBit = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean soundOn = false;
    boolean musicOn = false;
    private SoundPool spool;
    private int tap1;
    private int tap2;
    double tap1Volume = 1.0f;
    double tap2Volume = 1.0f;

    // these are used for screen transitions
    double[] transitionamount = new double[40];

    // these are sizes of various commonly used graphics
    double settingsButtonHeight = 1f;
    double settingsButtonWidth = 1f;
    Paint buttonTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static MediaPlayer mainMenuPlayer;

    // some flags to know what things are ready
    boolean soundReadyTap1 = false;
    boolean soundReadyTap2 = false;

    GoogleApiClient mClient;

    int wantsToSeeHighscoresAfterSigningIn = 0;

    // these are bitmaps used in this activity
    Bitmap musicicon;
    double musiciconWidth = 1f;
    double musiciconHeight = 1f;
    boolean musicButtonSelect = false;

    Bitmap soundicon;
    double soundiconWidth = 1f;
    double soundiconHeight = 1f;
    boolean soundButtonSelect = false;

    Bitmap gPlusIcon;
    double gPlusIconWidth = 1f;
    double gPlusIconHeight = 1f;
    boolean gPlusButtonSelect = false;

    boolean moregamesButtonSelect = false;
    boolean newsletterButtonSelect = false;

    /**
     * A SurfaceView that also runs as a Runnable. The drawing methods below use the outer
     * activity's canvas and touch state.
     */
    public class MyAwesomeSurface extends SurfaceView implements Runnable {

        /**
         * Draws the settings buttons and handles their touches in one pass, so it must run with
         * canvas locked for this frame. dm, mClient, e, spool and the icons must already be set
         * up. The order of the buttons decides which one takes a press, because each one that hits
         * consumes it.
         */
        private void settingsMenuMethod() {

            // the buttons in the settings menu are all shaped a little different from one another (to fit the content inside them)
            // so most variables which would be common have to be copied and pasted multiple times for each different button.

            // these are sign in / sign out button vars
            double b1Height = settingsButtonHeight * 1.2;
            double b1MidX = 0.5 * cw;
            // transitionamount[5] shifts the whole menu by that fraction of ch: 0 leaves it in
            // place and 1 pushes it a full ch further down. With ch = 1000, settingsButtonHeight =
            // 50 and no shift, b1Height = 60 and b1MidY = 500 + 60 = 560.
            double b1MidY = (0.5) * ch + settingsButtonHeight * 1.2 + (ch * transitionamount[5]);
            double b1Width = settingsButtonWidth * 5.5;
            // The border thickness is 0.021 inch, scaled by vertical dpi. At 320 dpi that is about
            // 6.7 px. Every button uses the same value.
            double b1EdgeSize = (dm.ydpi * 0.021);

            // SIGN IN / SIGN OUT BUTTON CODE
            Paint b1BackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            b1BackgroundPaint.setARGB(255, 0, 107, 156);

            // the main body of the button
            canvas.drawRect((float) (b1MidX - (0.5 * b1Width)), (float) (b1MidY - (0.5 * b1Height)), (float) (b1MidX + (0.5 * b1Width)), (float) (b1MidY + (0.5 * b1Height)), b1BackgroundPaint);
            if (mClient.isConnected()) {
                // The x value is the midpoint between the divider's left side (left edge + 1.2
                // icon widths + 2.5 edges) and a point half an edge inside the right border. The
                // label centres in the space right of the icon only if buttonTextPaint uses centre
                // alignment, as the other labels drawn at a mid x also assume.
                canvas.drawText(getResources().getString(R.string.signoutstring), (float) (((b1MidX - (0.5 * b1Width)) + (gPlusIconWidth * 1.2) + b1EdgeSize + (0.5 * b1EdgeSize) + b1EdgeSize + (b1MidX + (0.5 * b1Width) - (0.5 * b1EdgeSize))) / 2), (float) ((buttonTextPaint.getTextSize() * 0.32) + b1MidY), buttonTextPaint);
            } else {
                canvas.drawText(getResources().getString(R.string.signinstring), (float) (((b1MidX - (0.5 * b1Width)) + (gPlusIconWidth * 1.2) + b1EdgeSize + (0.5 * b1EdgeSize) + b1EdgeSize + (b1MidX + (0.5 * b1Width) - (0.5 * b1EdgeSize))) / 2), (float) ((buttonTextPaint.getTextSize() * 0.32) + b1MidY), buttonTextPaint);
            }

            // The body is already drawn in the dark blue. From here the same paint serves the
            // divider and outlines, light normally and darker while pressed, so only those parts
            // show the press state.
            b1BackgroundPaint.setARGB(255, 70, 191, 238);

            if (ondown) {
                if (sX > b1MidX - (0.5 * b1Width) && sY > b1MidY - (0.5 * b1Height) && sX < b1MidX + (0.5 * b1Width) && sY < b1MidY + (0.5 * b1Height)) {
                    gPlusButtonSelect = true;
                    // Clearing the press point and onmove consumes the press, so buttons checked
                    // later in this pass cannot also claim it. Their hit tests use strict
                    // greater-than, and no button's edge reaches 0, so a reset point always misses
                    // and those buttons just clear their own selection.
                    sX = 0;
                    sY = 0;
                    onmove = false;
                    if (soundOn) {
                        if (soundReadyTap1) {
                            // Priority 1, no loop (0) and normal rate (1f). The volumes are cast
                            // to float, and SoundPool expects them from 0.0 to 1.0.
                            spool.play(tap1, (float) tap1Volume, (float) tap1Volume, 1, 0, 1f);
                        }
                    }
                } else {
                    gPlusButtonSelect = false;
                }
            }

            // Dragging outside the button cancels the selection, so lifting the finger there does
            // nothing. Staying inside keeps it.
            if (onmove) {
                if (mX > b1MidX - (0.5 * b1Width) && mY > b1MidY - (0.5 * b1Height) && mX < b1MidX + (0.5 * b1Width) && mY < b1MidY + (0.5 * b1Height)) {
                    // nothing
                } else {
                    gPlusButtonSelect = false;
                }
            }

            // The release point fires an action only if this button was still selected from the
            // press. Zeroing eX and eY below makes the release fire once, not on every frame.
            if (eX > b1MidX - (0.5 * b1Width) && eY > b1MidY - (0.5 * b1Height) && eX < b1MidX + (0.5 * b1Width) && eY < b1MidY + (0.5 * b1Height)) {
                if (gPlusButtonSelect) {
                    gPlusButtonSelect = false;
                    if (mClient.isConnected()) {
                        // The disconnect and the stored flags go together. The keys below must
                        // match the places that read them.
                        mClient.disconnect();

                        e.putBoolean("", false);
                        e.commit();
                        e.putBoolean("notOnCreate", false);
                        e.commit();
                        e.putBoolean("doNotSignIn", true);
                        e.commit();
                        e.putBoolean("neverAskBeforeInitialSignin", false);
                        e.commit();
                        // The counter is reset on both paths, so a sign-in begun from this menu
                        // leaves it at 0.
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

            // The icon's left edge sits at left + 0.1 icon widths + 2 edges. That centres it in a
            // 1.2-icon-wide slot after the left border, and the divider starts right after that
            // slot.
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
            // The left edge lands at 0.5*cw - 0.48*b1Width + 0.02*musicButtonWidth, almost flush
            // with the sign-in button's left edge. The sound button mirrors this on the right.
            double musicButtonMidX = (0.5 * cw) - (0.48 * b1Width) + (0.52 * musicButtonWidth);
            // The music button is 1.2*b1Height tall, so its top is 0.85*b1Height below b1MidY.
            // That leaves a gap of 0.35*b1Height under the sign-in button.
            double musicButtonMidY = b1MidY + (1.45 * b1Height);
            double musicButtonEdgeSize = (dm.ydpi * 0.021);


            // MUSIC BUTTON CODE

            b1BackgroundPaint.setARGB(255, 0, 107, 156);

            canvas.drawRect((float) (musicButtonMidX - (0.5 * musicButtonWidth)), (float) (musicButtonMidY - (0.5 * musicButtonHeight)), (float) (musicButtonMidX + (0.5 * musicButtonWidth)), (float) (musicButtonMidY + (0.5 * musicButtonHeight)), b1BackgroundPaint);

            // Alpha 70 dims the icon to show that music is off.
            if (musicOn) {
                hqBit.setAlpha(255);
            } else {
                hqBit.setAlpha(70);
            }

            canvas.drawBitmap(musicicon, (float) (musicButtonMidX - (musiciconWidth * 0.5)), (float) (musicButtonMidY - (musiciconHeight * 0.5)), hqBit);

            // hqBit is shared by every bitmap draw, including the Google+ icon. Restoring full
            // alpha stops the faded music state from leaking into the next icon drawn.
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
                    // The new state is saved before the player changes, so the stored value
                    // follows the toggle even if the player calls below throw.
                    musicOn = !musicOn;
                    e.putBoolean("musicOn", musicOn);
                    e.commit();

                    if (musicOn && (!mainMenuPlayer.isPlaying())) {
                        mainMenuPlayer.start();
                    }
                    // Pausing and then seeking to 0 makes the next start play from the beginning.
                    // The isPlaying checks keep start and pause from running in the wrong state,
                    // and mainMenuPlayer must already be prepared here.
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

            // The outline colour shows the saved state: light when on, mid blue when off. Pressed
            // overrides both.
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

            if (ondown) {
                if (sX > soundButtonMidX - (0.5 * soundButtonWidth) && sY > soundButtonMidY - (0.5 * soundButtonHeight) && sX < soundButtonMidX + (0.5 * soundButtonWidth) && sY < soundButtonMidY + (0.5 * soundButtonHeight)) {
                    soundButtonSelect = true;
                    sX = 0;
                    sY = 0;
                    onmove = false;
                    // Unlike the other buttons, these tap sounds are not gated on soundOn. Tapping
                    // here plays a sound whether sound is on or off, including the tap2 after the
                    // toggle.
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
            boolean showNewsletterButton = false;
            // getLanguage gives the lowercase language code, so any English locale shows the
            // newsletter button. The label drawn for it is a literal, not a string resource, which
            // matches showing it only for English.
            if (language.startsWith("en")) {
                showNewsletterButton = true;
            } else {
                showNewsletterButton = false;
            }




            // these are vars for "more games"
            double b2Height = b1Height * 1.7;
            double b2MidX = 0.5 * cw;
            // More games sits 1.35*b1Height above sign-in, and the newsletter button sits the same
            // distance above that. With equal heights this leaves a 0.35*b1Height gap between
            // each.
            double b2MidY = b1MidY - (1.35 * b1Height);
            double b2Width = settingsButtonWidth * 5.3;
            double b2EdgeSize = (dm.ydpi * 0.021);


            // MORE GAMES BUTTON CODE

            b2Height = b1Height;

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

                    // The analytics event is sent before the store page opens, while this activity
                    // is still in the foreground.
                    EasyTracker easyTracker = EasyTracker.getInstance(ourSurfaceView.getContext());
                    easyTracker.send(MapBuilder
                            .createEvent("looked_at_more_games",     // Event category (required)
                                    "more_games",  // Event action (required)
                                    "more_games",   // Event label
                                    0L)            // Event value
                            .build());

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
            double nlb1MidY = b2MidY - (1.35 * b1Height);
            double nlb1Width = settingsButtonWidth * 5.3;
            double nlb1EdgeSize = (dm.ydpi * 0.021);


            // NEWSLETTER BUTTON CODE

            if (showNewsletterButton) {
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

    }
}
