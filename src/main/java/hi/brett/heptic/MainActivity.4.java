package hi.brett.heptic;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

/**
 * The activity receives media, sound pool, Google API client and Pollfish callbacks itself.
 */
public class MainActivity extends Activity implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        SoundPool.OnLoadCompleteListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        PollfishSurveyReceivedListener,
        PollfishSurveyNotAvailableListener,
        PollfishSurveyCompletedListener,
        PollfishClosedListener {

    Canvas canvas;
    DisplayMetrics dm;
    double cw = 0.0;
    double ch = 0.0;
    double cShort = 0.0;
    boolean ondown = false;
    boolean onup = false;
    boolean onmove = false;
    double sX = 0.0;
    double sY = 0.0;
    double mY = 0.0;
    double mX = 0.0;
    /**
     * Screens under 5 inches on the short side get a smaller landscape buffer.
     */
    double screenInchesShort = 6.0;
    int transitionfrom = 0;
    int transitionto = 0;
    double[] transitionamount = new double[40];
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
    boolean turnBlastOffModeOn = false;
    Paint[] notePaint = new Paint[8];
    double allCenterX = 0.0;
    int score = 0;
    double[] playX = new double[11];
    double[] playY = new double[11];
    /**
     * Slots 1 to 70 are used and index 0 is never read. Arrays of size 8 and 11 are indexed from 1
     * in the same way.
     */
    boolean[] noteExist = new boolean[71];
    int[] noteX = new int[71];
    int[] noteY = new int[71];
    double moveProg = 0.0;
    double moveStartVal = 0.0;
    boolean inMove = false;
    boolean canMove = true;
    int hepticValue = 1;
    boolean firstMoveMade = false;
    long lastMoveTime = System.nanoTime();
    double percentRed = 0.3;
    double timePerMove = 0.7;
    double movePercentLeft = 1.0;
    int moveUpOrDown = 0;
    long moveUpOrDownStartTime = System.nanoTime();
    double timeToForceMove = 0.35;
    double tempTimeToForceMove = 0.35;
    double forceMoveStartingProg = 0.0;
    boolean forceMoveUp = false;
    double blastOffProg = 0.0;
    double blastOffAddPercent = 0.05;
    boolean[] whichNotesToPlay = new boolean[8];
    boolean whichOrderToPlayNotes = false;
    /**
     * Below the 0.010 threshold in playMenuMethod, so chords sound all at once by default.
     */
    double timeBetweenNotes = 1e-07;
    boolean playNotesOnBlastOff = false;
    boolean noNotesToPlay = false;
    boolean playNotes = false;
    long playNotesStartTime = System.nanoTime();
    boolean firstNoteToPlay = false;
    int notesFoundSoFar = 0;
    int movesSinceBlastOffModeStarted = 0;
    int pathIncrementer = 0;
    int difficulty = 1;
    int totalMoves = 0;
    int difficultyOnBlastOffStart = 1;
    boolean lost = false;
    long delayBeforeLossTime = System.nanoTime();
    boolean wasJustOfferedAd = false;

    public class MyAwesomeSurface extends SurfaceView implements Runnable {

        /**
         * Runs once per frame: it updates timers, drag, forced moves and note playback, then draws
         * the play screen. canvas and dm must be set before it is called.
         */
        private void playMenuMethod()
        {
        // Resets all per-game state once, then clears the flag so this runs only on the first
        // frame.
        if (onLevelStart) {
            for (int i = 1; i <= 70; i++) {
                noteExist[i] = false;
            }
            // floor(random * 7) gives 0 to 6, so the starting bar is 1 to 7.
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

        if (lost) {
            // After 0.35 s from delayBeforeLossTime, this requests the transition from 2 to 4.
            if ((System.nanoTime() - delayBeforeLossTime) / 1000000000.0 >= 0.35) {
                transitionfrom = 2;
                transitionto = 4;
            }
        }

            //first work on forcing a move up....................................................................................

            if (firstMoveMade) {
                // This is the share of move time left. For example, 0.35 s elapsed with
                // timePerMove 0.7 gives 0.5. It goes negative once time runs out, which triggers a
                // forced move.
                movePercentLeft = 1.0 - ((System.nanoTime() - lastMoveTime) / 1000000000.0 / timePerMove);
            } else {
                movePercentLeft = 1.0;
            }


            // Forced move when the timer has run out and no forced move is already running. If the
            // drag is already at a full pitch, the code fakes a release so the drag commits as a
            // move. Otherwise it animates toward the next bar.
            if (movePercentLeft < 0.0 && moveUpOrDown == 0) {
                //now here we force a move up

                if (Math.abs(moveProg) == 1.0) {
                    //in this case, we are in a position when any move is a loosing move
                    onup = true;
                } else {
                    moveUpOrDownStartTime = System.nanoTime();

                    inMove = false;
                    canMove = false;

                    tempTimeToForceMove = timeToForceMove * (1.0 - Math.abs(moveProg));
                    forceMoveStartingProg = moveProg;

                    //below, 1 is up, -1 is down, 0 is none

                    if (Math.random() * 1000000.0 > 500000.0) {
                        moveUpOrDown = 1;
                    } else {
                        moveUpOrDown = -1;
                    }

                    // The current drag direction overrides the random pick. The edge bars below
                    // then override both, because only one direction leads to an existing bar.
                    if (moveProg > 0.0) {
                        moveUpOrDown = 1;
                    }

                    if (moveProg < 0.0) {
                        moveUpOrDown = -1;
                    }

                    // The sign flips in portrait because bars there are numbered right to left.
                    // There, a positive moveProg lowers hepticValue.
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

                    // A forced move costs twice the normal blast-off step. The result is clamped
                    // to the range 0 to 1.
                    blastOffProg = blastOffProg - 2.0 * blastOffAddPercent;
                    if (blastOffProg < 0.0) {
                        blastOffProg = 0.0;
                    }
                    if (blastOffProg > 1.0) {
                        blastOffProg = 1.0;
                    }

                }
            }


            if (moveUpOrDown != 0) {
                //now we need to slowly move the heptic either up or down
                double givenUpOrDownProg = ((System.nanoTime() - moveUpOrDownStartTime) / 1000000000.0) / tempTimeToForceMove;
                // moveProg runs from its start value toward plus or minus one. For example, start
                // 0.4, direction 1 and progress 0.5 give 0.4 + 0.6 * 0.5 = 0.7.
                moveProg = forceMoveStartingProg + ((1.0 - Math.abs(forceMoveStartingProg)) * ((moveUpOrDown) * givenUpOrDownProg));
                // During a forced move the timer bar shows the displacement.
                movePercentLeft = Math.abs(moveProg);
                if (givenUpOrDownProg >= 1.0) {
                    // forceMoveUp makes the move-commit block below run as though the player
                    // released the drag. abs(moveProg) has reached 1 here, which passes
                    // moveMinimum.
                    forceMoveUp = true;
                    moveUpOrDown = 0;
                    movePercentLeft = 1.0;

                    canMove = true;
                }
            }

            // Blast-off timing uses difficultyOnBlastOffStart, which changes only when
            // blastOffProg reaches 1.0. Levels outside 1 to 8 keep the previous values.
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
            // about 0.212 s.
            timeToForceMove = timePerMove / 3.3;
            tempTimeToForceMove = timePerMove / 3.3;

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

                // In blast-off the red zone starts at 2.2 times the normal share and eases
                // linearly to 0.32 over 35 moves. For example, 0.21 becomes 0.462 at the start and
                // 0.32 after 35 moves. At difficulty 8 the start value is 1.408, so it is clamped
                // to 0.80.
                percentRed = (percentRed * 2.2) + ((0.32 - (percentRed * 2.2)) * givenMovesPercent);

                if (percentRed < 0.0) {
                    percentRed = 0.0;
                }
                if (percentRed > 0.80) {
                    percentRed = 0.80;
                }

                // From 55 blast-off moves on, the red zone narrows from 0.32 to 0.20 over another
                // 35 moves. Moves 35 to 54 stay at 0.32.
                if (movesSinceBlastOffModeStarted >= 55) {
                    givenMoves = movesSinceBlastOffModeStarted;
                    givenMoves = givenMoves - 55;
                    givenMovesPercent = (1.0 * givenMoves) / (1.0 * 35);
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

            allCenterX = cw * 0.5;

            double bigTopSpaceWidth = cw;
            // The top area height is 0.492 inch, converted with ydpi.
            double bigTopSpaceHeight = 0.492 * dm.ydpi;

            double containerTopHeight = bigTopSpaceHeight;

            double bigBottomSpaceWidth = cw;
            double bigBottomSpaceHeight = ch - containerTopHeight;

            double bigBottomSpaceCenterY = containerTopHeight + (0.5 * bigBottomSpaceHeight);

            // The buffer is 7% of the shorter side. Landscape screens under 5 inches use 55% of
            // that.
            double bottomBuffer = cShort * 0.07;

            //only tinker with this one based on screen changes...
            if (cw > ch) {
                //we are in landscape mode

                if (screenInchesShort < 5.0) {
                    //landscape mode on a non-tablet screen gets a smaller buffer
                    bottomBuffer = bottomBuffer * 0.55;
                }
            }

            double containerBottomWidth = bigBottomSpaceWidth - (2 * bottomBuffer);
            double containerBottomHeight = bigBottomSpaceHeight - (2 * bottomBuffer);

            double topBarHeight = containerTopHeight * 0.148;

            double topScoreBoardHeight = containerTopHeight - topBarHeight;

            double eachBottomSpacingBetweenBars = containerBottomHeight * 0.021;

            if (ch > cw) {
                eachBottomSpacingBetweenBars = containerBottomHeight * 0.021;
            }

            // Seven bars and six gaps share the short side: the height in landscape and the width
            // in portrait. For example, 700 px with 14.7 px gaps gives about 87.4 px per bar.
            double eachBarSpace = (containerBottomHeight - (6.0 * eachBottomSpacingBetweenBars)) / 7.0;

            if (ch > cw) {
                //we are in portrait mode...
                eachBarSpace = (containerBottomWidth - (6.0 * eachBottomSpacingBetweenBars)) / 7.0;
            }

            double eachBarLongSpace = cw - (2.0 * bottomBuffer);

            if (ch > cw) {
                eachBarLongSpace = (ch - containerTopHeight) - (2.0 * bottomBuffer);
            }

            double longBarsStipesThickness = eachBarSpace * 0.0386;
            // Held at a 1.5 px minimum so the stripes stay visible on small bars.
            if (longBarsStipesThickness < 1.5) {
                longBarsStipesThickness = 1.5;
            }
            double longBarsStripesLength = eachBarSpace * 0.54;

            double hepticHeight = eachBarSpace * 0.87240;
            double hepticCircleRadius = eachBarSpace * 0.130220;

            double lineThickness = eachBarSpace * 0.045;
            double lineCircleRadius = eachBarSpace * 0.090;

            double noteThickness = eachBarSpace * 0.22;
            double noteLength = eachBarSpace * 0.85;

            double transitionMagnitudeTopContainer = 2.5 * containerTopHeight;

            if (lost == false) {
                // The timer bar shrinks from full width to nothing. transitionamount[2] lifts it
                // by up to 2.5 times the top area height.
                canvas.drawRect((float) 0, (float) (0.0 - transitionamount[2] * transitionMagnitudeTopContainer), (float) (movePercentLeft * cw), (float) (topBarHeight - (transitionamount[2] * transitionMagnitudeTopContainer)), topBarLeftPaint);

                // The right-paint segment covers the window that the safe-zone test in the move
                // commit accepts. For example, percentRed 0.3 and 0.9 left give a segment from 0.7
                // to 0.9 of the width.
                if (1.0 - percentRed < movePercentLeft) {
                    canvas.drawRect((float) ((1.0 - percentRed) * cw), (float) (0.0 - transitionamount[2] * transitionMagnitudeTopContainer), (float) (movePercentLeft * cw), (float) (topBarHeight - (transitionamount[2] * transitionMagnitudeTopContainer)), topBarRightPaint);
                }
            }

            double scoreTextSize = topScoreBoardHeight * 0.64;
            topScoreBoardTextPaint.setTextSize((float)scoreTextSize);

            // The board is 5 text sizes wide, plus 1.2 for each digit from the fifth on. For
            // example, a score of 12345 gives 6.2 text sizes.
            double topScoreBoardWidth = scoreTextSize * (1.00 * 5.00);

            String scoreString = "" + score;
            if (scoreString.length() >= 5) {
                for (int i = 5; i <= scoreString.length(); i++) {
                    topScoreBoardWidth += scoreTextSize * 1.2;
                }
            }


            //on down, this only happens once
            double moveMinimum = 0.60;

            if (ondown && canMove == true) {
                // In landscape a drag starts only if the touch begins at least 0.055 inch below
                // the top edge. Portrait accepts any start. The drag axis is y in landscape and x
                // in portrait.
                if (sY > (dm.ydpi * 0.055) || ch > cw) {
                    inMove = true;
                    if (cw > ch) {
                        moveStartVal = sY;
                    } else {
                        moveStartVal = sX;
                    }
                }
            }

            if (onmove && inMove) {
                if (cw > ch) {
                    // Drag distance is measured in bar pitches, bar plus gap, so one pitch equals
                    // plus or minus one.
                    moveProg = ((mY - moveStartVal) / (eachBarSpace + eachBottomSpacingBetweenBars));
                } else {
                    moveProg = ((mX - moveStartVal) / (eachBarSpace + eachBottomSpacingBetweenBars));
                }

                // At the edge bars, a drag toward a bar that does not exist is held at zero.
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

                double bufferAmount = eachBarSpace + eachBottomSpacingBetweenBars;

                // The start value is rebased at the limit so that reversing the drag responds at
                // once, without first undoing the overshoot.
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

            if ((onup && inMove) || forceMoveUp) {
                // A move commits only if the drag covered at least 60% of one bar pitch. Shorter
                // drags snap back when moveProg is reset to zero at the end of this block.
                if (Math.abs(moveProg) >= moveMinimum) {
                    //this means we can move the heptic...

                    //first move all current notes over...
                    for (int i = 1; i <= 70; i++) {
                        // Every note steps one column left. A note reaching column 1 is dropped,
                        // so column 2, the play line, holds the notes sounded for this move.
                        if (noteExist[i] == true) {
                            noteX[i] = noteX[i] - 1;
                            if (noteX[i] == 1) {
                                noteExist[i] = false;
                            }
                        }
                    }

                    //now that we have moved them all over, move it left or right and add new notes

                    if (moveProg > 0.0) {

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


                    lastMoveTime = System.nanoTime();
                    playNotesOnBlastOff = blastOffMode;
                    addPoints();

                    playMoveSound(8 - hepticValue);

                    // Only player moves after the first one change blast-off progress. A move in
                    // the safe zone adds 0.05. A move outside it subtracts 0.10 and ends an active
                    // blast-off at once.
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


                    if (blastOffProg < 0.0) {
                        blastOffProg = 0.0;
                    }

                    if (blastOffProg > 1.0) {
                        blastOffProg = 1.0;
                    }

                    // Reaching 1.0 raises turnBlastOffModeOn and captures the current difficulty.
                    // The move counter is reset only when blast-off is not already active. This
                    // runs on every move made while progress stays at 1.0.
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
                        whichNotesToPlay[i] = false;
                    }



                    for (int i = 1; i <= 70; i++) {
                        if (noteExist[i] && (noteX[i] == 2)) {
                            // Rows are mirrored into whichNotesToPlay: a note in row 7 sets index
                            // 1. noteY must stay within 1 to 7.
                            whichNotesToPlay[8 - noteY[i]] = true;
                        }
                    }

                    if (whichNotesToPlay[1] == false && whichNotesToPlay[2] == false && whichNotesToPlay[3] == false && whichNotesToPlay[4] == false && whichNotesToPlay[5] == false && whichNotesToPlay[6] == false && whichNotesToPlay[7] == false) {
                        noNotesToPlay = true;
                    } else {
                        noNotesToPlay = false;
                    }

                    playNotes = true;
                    playNotesStartTime = System.nanoTime();

                    // Counts how many notes of the current chord have sounded. The sequential
                    // player uses it to pick the next one.
                    notesFoundSoFar = 0;

                    firstNoteToPlay = true;

                    addNewNotes();

                    //turn off blast off mode
                    if (forceMoveUp == true && blastOffMode == true) {
                        blastOffProg = 0.0;
                        blastOffMode = false;
                        setPaints();
                    }

                    totalMoves++;

                    if (blastOffMode == true) {
                        movesSinceBlastOffModeStarted++;
                    }

                    // Difficulty follows totalMoves. For example, the 23rd move reaches 2 and
                    // moves beyond 480 reach 8.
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

                inMove = false;
                moveProg = 0.0;
            }


            //now to play notes...
            if (playNotes) {
                // Above 10 ms spacing, notes play one per interval. Otherwise the whole chord
                // sounds in one frame and the order flips each time. With the default of 1e-07 the
                // instant branch runs.
                if (timeBetweenNotes > 0.010) {

                    if (whichOrderToPlayNotes) {
                        //need to play them high to low

                        if (((System.nanoTime() - playNotesStartTime) / 1000000000.0 >= timeBetweenNotes) || firstNoteToPlay) {
                            int whichNoteToPlay = 0;
                            boolean foundOne = false;

                            // Picks the (notesFoundSoFar + 1)-th note in play order. For example,
                            // with notes {2, 5, 6}, one already played and the high-to-low order,
                            // the pick is 5.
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

                            // With no notes chosen, both counts are 0, so playback stops on the
                            // first frame without a sound.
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

                    playNotes = false;

                    whichOrderToPlayNotes = !whichOrderToPlayNotes;

                }
                // firstNoteToPlay lets the first note of a chord sound without waiting for
                // timeBetweenNotes.
                firstNoteToPlay = false;
            }

            canvas.drawRect((float) (allCenterX - (0.5 * topScoreBoardWidth)), (float) (topBarHeight - (transitionamount[2] * transitionMagnitudeTopContainer)), (float) (allCenterX + (0.5 * topScoreBoardWidth)), (float) (topBarHeight + (topScoreBoardHeight) - (transitionamount[2] * transitionMagnitudeTopContainer)), topScoreBoardPaint);

            // The red fill shows blast-off progress only while it charges, not while it is active.
            if (blastOffProg > 0.0 && blastOffMode == false) {
                if (blastOffProg > 1.0) {
                    blastOffProg = 1.0;
                }
                canvas.drawRect((float) (allCenterX - (0.5 * topScoreBoardWidth)), (float) (topBarHeight - (transitionamount[2] * transitionMagnitudeTopContainer)), (float) (allCenterX - (0.5 * topScoreBoardWidth) + (blastOffProg * topScoreBoardWidth)), (float) (topBarHeight + (topScoreBoardHeight) - (transitionamount[2] * transitionMagnitudeTopContainer)), topScoreBoardPaintRed);
            }

            // The 0.34 text-size offset moves the baseline so the digits sit centered on the
            // board.
            canvas.drawText(scoreString, (float) allCenterX, (float) ((0.50 * (topScoreBoardHeight)) + topBarHeight + (0.34 * scoreTextSize) - ((transitionamount[2] * transitionMagnitudeTopContainer))), topScoreBoardTextPaint);


        // In landscape the bars are horizontal, numbered top to bottom, and notes move right to
        // left.
        if (cw > ch) {
        double barCenterY[] = new double[8];

        for (int i = 1; i <= 7; i++) {
            barCenterY[i] = (containerTopHeight + bottomBuffer) + ((i - 1)*eachBottomSpacingBetweenBars) + ((i - 1)*eachBarSpace) + (0.5 * eachBarSpace);
            // transitionamount[2] slides the bars down by up to the full screen height.
            barCenterY[i] = barCenterY[i] + (transitionamount[2] * ch);
        }

        double allBarsLeftX = allCenterX - (0.5 * eachBarLongSpace);
        double allBarsRightX = allCenterX + (0.5 * eachBarLongSpace);

        canvas.drawCircle((float) (allBarsLeftX + (0.5 * eachBarSpace)), (float) barCenterY[1], (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawCircle((float) (allBarsRightX - (0.5 * eachBarSpace)), (float) barCenterY[1], (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawRect((float) (allBarsLeftX + (0.5 * eachBarSpace)), (float) (barCenterY[1] - (0.5 * eachBarSpace)), (float) (allBarsRightX - (0.5 * eachBarSpace)), (float) (barCenterY[1] + (0.5 * eachBarSpace)), longBarsBackground);
        // Squares off the lower half of the first bar, so only its top ends stay rounded.
        canvas.drawRect((float) (allBarsLeftX), (float) (barCenterY[1]), (float) (allBarsRightX), (float) (barCenterY[1] + (0.5 * eachBarSpace)), longBarsBackground);

        for (int j = 2; j <= 6; j++) {
            canvas.drawRect((float) (allBarsLeftX), (float) (barCenterY[j] - (0.5 * eachBarSpace)), (float) (allBarsRightX), (float) (barCenterY[j] + (0.5 * eachBarSpace)), longBarsBackground);
        }

        canvas.drawCircle((float) (allBarsLeftX + (0.5 * eachBarSpace)), (float) barCenterY[7], (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawCircle((float) (allBarsRightX - (0.5 * eachBarSpace)), (float) barCenterY[7], (float) (0.5 * eachBarSpace), longBarsBackground);
        canvas.drawRect((float) (allBarsLeftX + (0.5 * eachBarSpace)), (float) (barCenterY[7] + (0.5 * eachBarSpace)), (float) (allBarsRightX - (0.5 * eachBarSpace)), (float) (barCenterY[7] - (0.5 * eachBarSpace)), longBarsBackground);
        canvas.drawRect((float) (allBarsLeftX), (float) (barCenterY[7]), (float) (allBarsRightX), (float) (barCenterY[7] - (0.5 * eachBarSpace)), longBarsBackground);


        // Ten columns sit one eighth of the track length apart. Column 1 lies before the track and
        // column 10 past its end, so notes can enter and leave off-track. Stripes are drawn only
        // on columns 3 to 9, and column 2 carries the play line.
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

        for (int gX = 3; gX <= 9; gX++) {
            for (int gY = 1; gY <= 7; gY++) {
                canvas.drawCircle((float) playX[gX], (float) (playY[gY] - (0.5 * longBarsStripesLength) + (0.5 * longBarsStipesThickness)), (float) (0.5 * longBarsStipesThickness), longBarsStipes);
                canvas.drawCircle((float) playX[gX], (float) (playY[gY] + (0.5 * longBarsStripesLength) - (0.5 * longBarsStipesThickness)), (float) (0.5 * longBarsStipesThickness), longBarsStipes);

                canvas.drawRect((float) (playX[gX] - (0.5 * longBarsStipesThickness)), (float) (playY[gY] - (0.5 * longBarsStripesLength) + (0.5 * longBarsStipesThickness)), (float) (playX[gX] + (0.5 * longBarsStipesThickness)), (float) (playY[gY] + (0.5 * longBarsStripesLength) - (0.5 * longBarsStipesThickness)), longBarsStipes);

            }
        }

        canvas.drawRect((float) (playX[2] - (0.5 * lineThickness)), (float) (playY[1]), (float) (playX[2] + (0.5 * lineThickness)), (float) (playY[7]), longBarLine);
        canvas.drawCircle((float) playX[2], (float) playY[1], (float) lineCircleRadius, longBarCircle);
        canvas.drawCircle((float) playX[2], (float) playY[7], (float) lineCircleRadius, longBarCircle);

        for (int i = 1; i <= 70; i++) {
            if (noteExist[i]) {
                // While dragging, all notes slide left by abs(moveProg) of a column to preview the
                // step.
                double givenNoteX = playX[noteX[i]] - (eachBarLongSpace / 8.0 * Math.abs(moveProg));
                double givenNoteY = playY[noteY[i]];
                double givenAlpha = 255.0;

                if (noteX[i] == 2 && moveProg != 0.0) {
                    // A note on the play line fades out as the drag grows and is invisible from
                    // half a pitch on.
                    givenAlpha = 255.0 * (1.0 - Math.abs(moveProg * 2.0));
                    if (givenAlpha > 255.0) {
                        givenAlpha = 255.0;
                    }
                    if (givenAlpha < 0.0) {
                        givenAlpha = 0.0;
                    }
                }

                if (noteX[i] == 10 && moveProg != 0.0) {
                    // A note entering at column 10 stays hidden until abs(moveProg) passes 0.64.
                    // At 0.8 its alpha is about 114, and it is clamped to 255 near a full pitch.
                    givenAlpha = 255.0 * ((Math.abs(moveProg) - 0.64) * 2.8);
                    if (givenAlpha > 255.0) {
                        givenAlpha = 255.0;
                    }
                    if (givenAlpha < 0.0) {
                        givenAlpha = 0.0;
                    }
                }

                // Each row shares one Paint, so its alpha is restored right after drawing.
                notePaint[noteY[i]].setAlpha((int) givenAlpha);
                canvas.drawRoundRect(new RectF((float) (givenNoteX - (0.5 * noteThickness)), (float) (givenNoteY - (0.5 * noteLength)), (float) (givenNoteX + (0.5 * noteThickness)), (float) (givenNoteY + (0.5 * noteLength))), (float) noteThickness, (float) noteThickness, notePaint[noteY[i]]);
                notePaint[noteY[i]].setAlpha(255);
            }
        }

        // The heptic sits on the play line, offset by the drag in bar pitches.
        drawHeptic(playX[2], playY[hepticValue] + (moveProg * (eachBarSpace + eachBottomSpacingBetweenBars)), hepticHeight, hepticCircleRadius);

    }


            if (ch > cw) {
        double myCenterY;

        myCenterY = (0.5 * containerBottomHeight) + containerTopHeight + bottomBuffer;

        myCenterY = myCenterY + (transitionamount[2] * ch);

        double barCenterX[] = new double[8];

        for (int i = 1; i <= 7; i++) {
            barCenterX[i] = (i - 1)*eachBarSpace + bottomBuffer + ((i - 1)*eachBottomSpacingBetweenBars) + (0.5 * eachBarSpace);
        }

        double allBarsTopY = myCenterY - (0.5 * eachBarLongSpace);
        double allBarsBottomY = myCenterY + (0.5 * eachBarLongSpace);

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

        // In portrait, playX is indexed by bar number, mirrored right to left, and playY by
        // column. Notes therefore travel upward instead of leftward.
        for (int gX = 1; gX <= 7; gX++) {
            for (int gY = 1; gY <= 10; gY++) {
                double spaceBetweenEachLittle = (eachBarLongSpace / 8.0);
                double playFarTop = (eachBarSpace / 2.0) + allBarsTopY - spaceBetweenEachLittle + (0.35 * spaceBetweenEachLittle);

                //bars are numbered from right to left in portrait mode
                playX[8 - gX] = barCenterX[gX];
                playY[gY] = (gY - 1) * spaceBetweenEachLittle + playFarTop;
            }
        }

        for (int gX = 1; gX <= 7; gX++) {
            for (int gY = 3; gY <= 9; gY++) {
                canvas.drawCircle((float) (playX[gX] - (0.5 * longBarsStripesLength) + (0.5 * longBarsStipesThickness)), (float) playY[gY], (float) (0.5 * longBarsStipesThickness), longBarsStipes);
                canvas.drawCircle((float) (playX[gX] + (0.5 * longBarsStripesLength) - (0.5 * longBarsStipesThickness)), (float) playY[gY], (float) (0.5 * longBarsStipesThickness), longBarsStipes);

                canvas.drawRect((float) (playX[gX] - (0.5 * longBarsStripesLength) + (0.5 * longBarsStipesThickness)), (float) (playY[gY] - (0.5 * longBarsStipesThickness)), (float) (playX[gX] + (0.5 * longBarsStripesLength) - (0.5 * longBarsStipesThickness)), (float) (playY[gY] + (0.5 * longBarsStipesThickness)), longBarsStipes);

            }
        }

        canvas.drawRect((float) (playX[1]), (float) (playY[2] - (0.5 * lineThickness)), (float) (playX[7]), (float) (playY[2] + (0.5 * lineThickness)), longBarLine);
        canvas.drawCircle((float) playX[1], (float) playY[2], (float) lineCircleRadius, longBarCircle);
        canvas.drawCircle((float) playX[7], (float) playY[2], (float) lineCircleRadius, longBarCircle);

        for (int i = 1; i <= 70; i++) {
            if (noteExist[i] == true) {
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

        // A positive moveProg shifts the heptic right, toward lower bar numbers. This matches the
        // portrait branch of the move commit, which decrements hepticValue.
        drawHeptic(playX[hepticValue] + (moveProg * (eachBarSpace + eachBottomSpacingBetweenBars)), playY[2], hepticHeight, hepticCircleRadius);
    }

}

}
}
