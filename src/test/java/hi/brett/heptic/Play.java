/*
 * Replays a script of touch and system steps against the app under Robolectric and prints what a
 * person would see after each one. The script path comes from the play system property, and
 * launch, every step and the final close go through one Host that holds the running activity.
 * After launch and after each step, report reads the activity's menu flags, prints the intents and
 * sounds the host hands over, any toast not yet printed, the open dialog and the music state.
 */
package hi.brett.heptic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * Runs the app as a person holding the phone would, from a script:
 * mvn -q test -Dtest=Play -Dplay=play/tour.txt
 * One step a line: tap X Y | drag X1 Y1 X2 Y2 (fractions of the screen) | back | wait MS |
 * type TEXT | enter | button positive|negative | rotate | home | restart | shot NAME; # comments.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        String script = System.getProperty("play");
        // With no play property or no such file, the test prints usage and returns normally, so
        // JUnit counts it as passed without running anything.
        if (script == null || !Files.exists(Paths.get(script))) {
            System.out.println("usage: mvn -q test -Dtest=Play -Dplay=play/tour.txt  (script not found: " + script + ")");
            return;
        }
        // Sends android.util.Log output to the console, so log lines appear between the step lines
        // they belong to.
        ShadowLog.stream = System.out;
        Host host = new Host();
        System.out.println("> launch");
        host.launch();
        // The first report shows the screen reached by launch, before any step.
        report(host);
        for (String line : Files.readAllLines(Path.of(script))) {
            line = line.trim();
            // Only whole lines starting with # after trimming are skipped; for "tap 0.5 0.5 # x"
            // the extra words are split off and ignored, because tap reads only w[1] and w[2].
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // A step with too few words throws ArrayIndexOutOfBoundsException and a bad number
            // throws NumberFormatException, so either one ends the run as a failed test.
            String[] w = line.split("\\s+");
            switch (w[0]) {
                case "tap":
                    host.tap(d(w[1]), d(w[2]));
                    break;
                case "drag":
                    host.drag(d(w[1]), d(w[2]), d(w[3]), d(w[4]));
                    break;
                case "back":
                    host.back();
                    break;
                case "wait":
                    host.waitMs(Long.parseLong(w[1]));
                    break;
                case "type":
                    // Takes the text from the raw line rather than from w, so inner spaces
                    // survive: "type a  b" types "a  b".
                    host.type(line.substring(4).trim());
                    break;
                case "enter":
                    host.enter();
                    break;
                case "button":
                    // Every word other than "positive" presses the negative button, so "button ok"
                    // presses negative.
                    host.button(w[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
                    break;
                case "rotate":
                    host.rotate();
                    break;
                case "home":
                    host.home();
                    break;
                case "restart":
                    host.restart();
                    break;
                case "shot":
                    System.out.println("  saved " + host.shot(w[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            report(host);
        }
        host.close();
        System.out.println("newsletter stand-in received: " + Host.newsletter().emails());
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    /**
     * Counts the toasts already printed, across all reports; when several toasts come in one step,
     * only the latest one's text is printed.
     */
    private static int toastsSeen;

    private static void report(Host host) {
        MainActivity a = host.activity;
        // The first flag that is true names the screen, in the order loading, main, play, score,
        // settings, video ad, survey, rate. When mainMenu and settingsMenu are both set, "main" is
        // printed. The main menu counts as showing high scores once triangleProg reaches 0.5.
        String screen = a.loadingMenu ? "loading" : a.mainMenu ? (a.triangleProg >= .5 ? "main, high scores shown" : "main")
                : a.playMenu ? "play, score " + a.score + (a.blastOffMode ? ", blast-off" : "")
                : a.scoreMenu ? "score " + a.score : a.settingsMenu ? "settings" : a.adMenu ? "video ad"
                : a.surveyMenu ? "survey" : a.rateMenu ? "rate prompt" : "?";
        // A nonzero transitionto marks a slide between menus that is still under way.
        System.out.println("  screen: " + screen + (a.transitionto != 0 ? " (changing)" : ""));
        for (Intent i : host.takeStarted()) {
            StringBuilder b = new StringBuilder("  started: " + i.getAction());
            if (i.getData() != null) {
                b.append(" ").append(i.getData());
            }
            if (i.getStringExtra(Intent.EXTRA_TEXT) != null) {
                b.append(" text \"").append(i.getStringExtra(Intent.EXTRA_TEXT)).append('"');
            }
            if (i.getExtras() != null && i.hasExtra("leaderboardId")) {
                b.append(" leaderboard ").append(i.getStringExtra("leaderboardId"))
                        .append(", best ").append(i.getExtras().get("bestScore"));
            }
            System.out.println(b);
        }
        if (ShadowToast.shownToastCount() != toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = host.dialog();
        if (dialog != null) {
            // A dialog with no userInput view shows empty brackets.
            TextView input = dialog.findViewById(R.id.userInput);
            System.out.println("  dialog open: [" + (input == null ? "" : input.getText()) + "] "
                    + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + " / "
                    + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        }
        List<String> sounds = host.takeSounds();
        // Sounds are printed only when the step played some; music is printed every time.
        if (!sounds.isEmpty()) {
            System.out.println("  sounds: " + sounds);
        }
        System.out.println("  music: " + (host.musicPlaying() ? "playing, volume " + host.musicVolume() : "silent"));
    }
}
