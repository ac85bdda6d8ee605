package hi.brett.heptic;

import android.app.Activity;
import android.content.Intent;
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

public class MainActivity extends Activity implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        SoundPool.OnLoadCompleteListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, PollfishSurveyReceivedListener,
		PollfishSurveyNotAvailableListener, PollfishSurveyCompletedListener,
		PollfishClosedListener {
	double cw = 0;
	double ch = 0;
	Canvas canvas;
	boolean ondown = false;
	boolean onmove = false;
	double sX = 0;
	double sY = 0;
	double mY = 0;
	double mX = 0;
	double eX = 0;
	double eY = 0;
	DisplayMetrics dm;
	boolean soundOn = false;
	private SoundPool spool;
	private int tap1;
	private int tap2;
	double tap1Volume = 1;
	double tap2Volume = 1;
	MyAwesomeSurface ourSurfaceView;

	int transitionfrom = 0;
	int transitionto = 0;
	double[] transitionamount = new double[40];

	double settingsButtonHeight = 1;
	double settingsButtonWidth = 1;
	Paint buttonTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	boolean soundReadyTap1 = false;
	boolean soundReadyTap2 = false;

	double shareIconHeight = 1;
	
	int totalPlays = 0;

	Paint rateMenuTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	boolean sureButtonSelect = false;
	boolean nothanksButtonSelect = false;

	public class MyAwesomeSurface extends SurfaceView implements Runnable {
		
		// Draws the rate prompt and handles touches on its "sure" and "no" buttons.
		private void rateMenuMethod() {
			double w;

			w = shareIconHeight * 1;

			rateMenuTextPaint.setTextSize((float)w);
			// As transitionamount[8] grows, the prompt text slides up while both buttons slide
			// down by the same fraction of the screen height.
			canvas.drawText(getResources().getString(R.string.rate1), (float)(cw * 0.5), (float)(ch * 0.26 - ch * transitionamount[8]),
					rateMenuTextPaint);
			
			// The second line sits 1.12 text heights below the first: with text size 40 it is 44.8
			// px lower.
			canvas.drawText(getResources().getString(R.string.rate2), (float)(cw * 0.5), (float)(ch * 0.26 + w * 1.12 - ch * transitionamount[8]),
					rateMenuTextPaint);


			w = settingsButtonHeight * 1.2;

			// The gap between the two buttons is twice this buffer, which is 1.2 settings-button
			// heights.
			double buttonbuffer = w * 0.5;

			double sureButtonWidthScalar = 5.3;

			double sureButtonWidth = settingsButtonWidth * sureButtonWidthScalar;
			double sureButtonHeight = settingsButtonHeight * 1.2;
			// The "sure" button sits to the right of centre and "no" to the left. With cw 1080,
			// settingsButtonWidth 100 and buffer 30, each button is 530 wide and the "sure" centre
			// is at 540 + 265 + 30 = 835.
			double sureButtonX = cw * 0.5 + 0.5 * sureButtonWidth + buttonbuffer;
			double sureButtonY = ch * 0.68 + ch * transitionamount[8];

			// A press inside the button selects it and zeroes sX/sY, so the "no" hit test further
			// down fails on the same frame and deselects that button; one press can select only
			// one button.
			if (ondown) {
				if (sX > (sureButtonX - 0.5 * sureButtonWidth)
						&& sY > (sureButtonY - 0.5 * sureButtonHeight)
						&& sX < (0.5 * sureButtonWidth + sureButtonX)
						&& sY < (0.5 * sureButtonHeight + sureButtonY)) {
					sureButtonSelect = true;
					sX = 0;
					sY = 0;
					// Clearing onmove keeps the move test below from acting on a stale mX/mY left
					// over from an earlier drag.
					onmove = false;
					if (soundOn && soundReadyTap1) {

						spool.play(tap1, (float) tap1Volume,
								(float) tap1Volume, 1, 0, 1);
					}
				} else {
					sureButtonSelect = false;
				}
			}
			
			// Dragging off the button cancels the selection, so a later release does not open the
			// store page.
			if (onmove) {
				if (mX > (sureButtonX - 0.5 * sureButtonWidth)
						&& mY > (sureButtonY - 0.5 * sureButtonHeight)
						&& mX < (0.5 * sureButtonWidth + sureButtonX)
						&& mY < (0.5 * sureButtonHeight + sureButtonY)) {
					
				} else {
					sureButtonSelect = false;
				}
			}
			
			
			// The action fires only when the release lands inside the button and the press also
			// began there; zeroing eX/eY stops the same release from firing again on the next
			// frame.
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
					
					Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=hi.brett.heptic"));
					startActivity(i);
					
					EasyTracker easyTracker = EasyTracker
							.getInstance(ourSurfaceView.getContext());
					// totalPlays is sent as the event value, so each choice is logged together
					// with the play count at that moment.
					easyTracker.send(MapBuilder
							.createEvent("chose_to_rate", // Event category
									"chose_to_rate",
									// Event action
									"chose_to_rate", // Event label
									(long) totalPlays)
							.build());
					
					
					// Hands control from screen 8 to screen 1; the same pair is set by the "no"
					// button.
					transitionfrom = 8;
					transitionto = 1;
					
				}
			}

			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setARGB(255, 0, 107, 156);
			
			// This border is about 0.021 inch thick, so it is about 6.7 px at 320 dpi.
			double borderheight = dm.ydpi * 0.021;

			canvas.drawRect((float) (sureButtonX - 0.5 * sureButtonWidth),
					(float) (sureButtonY - 0.5 * sureButtonHeight),
					(float) (sureButtonX + 0.5 * sureButtonWidth),
					(float) (sureButtonY + 0.5 * sureButtonHeight), p);
			// Shifting the baseline down by 0.32 of the text size roughly centres the label
			// vertically in the button.
			canvas.drawText(getResources().getString(R.string.sure), (float) sureButtonX,
					(float) (sureButtonY + buttonTextPaint.getTextSize() * 0.32),
					buttonTextPaint);

			// The fill and label come first and the four border strips are drawn over the edges;
			// the border turns darker while the button is selected.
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
			double nothanksButtonX = cw * 0.5 - 0.5 * nothanksButtonWidth - buttonbuffer;
			// Both buttons share one row, so they slide together during the transition.
			double nothanksButtonY = sureButtonY;

			// This test runs after the "sure" button has had its chance to consume and zero the
			// press.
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
	}
}
