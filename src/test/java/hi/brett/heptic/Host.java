package hi.brett.heptic;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Does the phone's part for MainActivity under Robolectric, for the runner (Play) and the tests:
 * a surface to draw on, sound loading, media info for the music, touches, keys, time, rotation.
 */
public class Host {
    static volatile Screen screen;
    static final List<String> played = new ArrayList<String>();
    static volatile MediaPlayer music;
    static newsletter.SubscriptionServer newsletterServer;

    ActivityController<MainActivity> controller;
    MainActivity activity;
    final List<Intent> startedActivities = new ArrayList<Intent>();
    boolean started;

    /** Launches MainActivity (create, start, resume) on a fresh surface. */
    public Host launch() {
        screen = null;
        music = null;
        takeSounds();
        // The newsletter goes to the stand-in on this machine, never to the outside address.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putString("newsletterUrl", newsletter().url()).commit();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.get();
        controller.setup();
        started = true;
        idle(0);
        return this;
    }

    static synchronized newsletter.SubscriptionServer newsletter() {
        if (newsletterServer == null) {
            try {
                newsletterServer = newsletter.SubscriptionServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return newsletterServer;
    }

    /** Real time passes for the drawing thread while the main looper's clock moves on as much. */
    public void waitMs(long ms) {
        long end = System.nanoTime() + ms * 1000000L;
        while (true) {
            long left = (end - System.nanoTime()) / 1000000L;
            if (left <= 0) {
                break;
            }
            long slice = Math.min(left, 20);
            sleep(slice);
            idle(slice);
        }
        idle(0);
    }

    /** Waits until the condition holds, at most timeoutMs; returns whether it held. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1000000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            waitMs(20);
        }
        return true;
    }

    /** Waits for the loading screen to hand over to the main menu and its slide to end. */
    public Host toMainMenu() {
        if (!waitFor(() -> activity.mainMenu && activity.transitionto == 0, 15000)) {
            throw new AssertionError("the main menu did not open");
        }
        return this;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        collectStarted();
    }

    private void collectStarted() {
        Intent i;
        while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
            synchronized (startedActivities) {
                startedActivities.add(i);
            }
        }
    }

    /** Coordinates are fractions of the screen. */
    public void tap(double x, double y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitMs(60);
        int frames = touch(MotionEvent.ACTION_UP, x, y);
        waitMs(60);
        taken(frames);
    }

    public void drag(double x1, double y1, double x2, double y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        waitMs(40);
        for (int i = 1; i <= 6; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 6, y1 + (y2 - y1) * i / 6);
            waitMs(30);
        }
        int frames = touch(MotionEvent.ACTION_UP, x2, y2);
        waitMs(60);
        taken(frames);
    }

    /** A fast drag: down, one move, up, a frame or so apart. */
    public void flick(double x1, double y1, double x2, double y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        waitMs(25);
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        waitMs(25);
        int frames = touch(MotionEvent.ACTION_UP, x2, y2);
        waitMs(40);
        taken(frames);
    }

    /**
     * Waits, at most 5 s, until the drawing thread has posted two frames more than it had when a
     * touch was given: the second of them began after the touch, so the app has taken it.
     */
    private void taken(int frames) {
        waitFor(() -> !started || screen.frames >= frames + 2, 5000);
    }

    /** In play, portrait: moves the heptic to a neighbouring bar (bars run right to left). */
    public void moveTo(int row) {
        double dx = row < activity.hepticValue ? 0.1 : -0.1;
        drag(0.5, 0.6, 0.5 + dx, 0.6);
    }

    public boolean noteAt(int x, int y) {
        for (int i = 1; i <= 70; i++) {
            if (activity.noteExist[i] && activity.noteX[i] == x && activity.noteY[i] == y) {
                return true;
            }
        }
        return false;
    }

    /** In play: moves onto a note as soon as one is next to the heptic; waits for the score screen. */
    public void loseGame() {
        MainActivity a = activity;
        waitFor(() -> a.playMenu && a.transitionto == 0, 5000);
        for (int i = 0; i < 60 && !a.lost; i++) {
            int h = a.hepticValue;
            int target = -1;
            int safe = -1;
            for (int r : new int[] {h - 1, h + 1}) {
                if (r >= 1 && r <= 7) {
                    if (noteAt(3, r)) {
                        target = r;
                    } else {
                        safe = r;
                    }
                }
            }
            moveTo(target != -1 ? target : safe);
        }
        if (!waitFor(() -> a.scoreMenu && a.transitionto == 0, 5000)) {
            throw new AssertionError("the score screen did not open");
        }
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    /** The app's log lines under a tag. */
    public static List<String> logs(String tag) {
        List<String> out = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** How many pixels of the last frame, within a box given in fractions, have exactly this colour. */
    public int count(int color, double left, double top, double right, double bottom) {
        Bitmap f = frame();
        int n = 0;
        for (int y = (int) (top * f.getHeight()); y < (int) (bottom * f.getHeight()); y++) {
            for (int x = (int) (left * f.getWidth()); x < (int) (right * f.getWidth()); x++) {
                if (f.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    /** MainActivity made by the host but not started: no drawing thread, for its rules alone. */
    public MainActivity createOnly() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        activity.e = prefs().edit();
        return activity;
    }

    private long downTime;

    /** Gives the app a touch; returns how many frames had been posted by then. */
    int touch(int action, double x, double y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent e = MotionEvent.obtain(downTime, now, action,
                (float) (x * screen.width), (float) (y * screen.height), 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
        return screen.frames;
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitMs(60);
    }

    /** Turns the phone between portrait and landscape: the activity hears of it, then the surface resizes. */
    public void rotate() {
        boolean toLand = screen.height > screen.width;
        RuntimeEnvironment.setQualifiers(toLand ? "+land" : "+port");
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        controller.configurationChange(config);
        screen.resize(screen.height, screen.width);
        waitMs(100);
    }

    /** Leaves with the home key and comes back: the same activity stops and starts again. */
    public void home() {
        leave();
        waitMs(200);
        comeBack();
    }

    public void leave() {
        controller.pause().stop();
        started = false;
        idle(0);
    }

    public void comeBack() {
        controller.restart().start().resume();
        started = true;
        waitMs(100);
    }

    /** Closes the app and launches it anew in the same process, so saved preferences stay. */
    public void restart() {
        close();
        launch();
    }

    public void close() {
        if (controller != null && started) {
            controller.pause().stop().destroy();
            started = false;
            idle(0);
        }
    }

    public AlertDialog dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public void type(String text) {
        EditText input = dialog().findViewById(R.id.userInput);
        input.setText(text);
        idle(0);
    }

    public void enter() {
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitMs(100);
    }

    public void button(int which) {
        dialog().getButton(which).performClick();
        waitMs(100);
    }

    /** A copy of the last posted frame, which stays as it is while the app draws on. */
    public Bitmap frame() {
        return screen.lastFrame();
    }

    /** The colour the last frame shows at a point given in fractions of the screen. */
    public int pixel(double x, double y) {
        Bitmap f = frame();
        return f.getPixel((int) (x * (f.getWidth() - 1)), (int) (y * (f.getHeight() - 1)));
    }

    public File shot(String name) throws IOException {
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The sounds played since the last call, by resource name. */
    public List<String> takeSounds() {
        synchronized (played) {
            List<String> copy = new ArrayList<String>(played);
            played.clear();
            return copy;
        }
    }

    public List<Intent> takeStarted() {
        synchronized (startedActivities) {
            List<Intent> copy = new ArrayList<Intent>(startedActivities);
            startedActivities.clear();
            return copy;
        }
    }

    public boolean musicPlaying() {
        return music != null && music.isPlaying();
    }

    public float musicVolume() {
        return music == null ? 0 : shadowOf(music).getLeftVolume();
    }

    static void sleep(long ms) {
        try {
            TimeUnit.MILLISECONDS.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The surface a phone gives a SurfaceView: always valid, a canvas on a bitmap of the screen's
     * size, and a lock held from lockCanvas to unlockCanvasAndPost, as Android's holder does. Frames
     * come at most every 16 ms, as the display's refresh paces them. Keeps the last posted frame.
     * One buffer with its canvas, and one frame, for each screen size: a frame is copied, not made.
     */
    public static class Screen implements SurfaceHolder {
        final ReentrantLock lock = new ReentrantLock();
        final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };
        volatile int width;
        volatile int height;
        volatile int frames;
        private Bitmap buffer;
        private Canvas canvas;
        private Bitmap posted;
        private ByteBuffer pixels;
        private long lastPost;

        Screen(int width, int height) {
            this.width = width;
            this.height = height;
        }

        void resize(int w, int h) {
            width = w;
            height = h;
        }

        @Override
        public Canvas lockCanvas() {
            lock.lock();
            long wait = 16 - (SystemClock.elapsedRealtimeNanos() / 1000000L - lastPost);
            if (wait > 0) {
                sleep(wait);
            }
            if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
                buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(buffer);
            }
            return canvas;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (this) {
                if (posted == null || posted.getWidth() != buffer.getWidth() || posted.getHeight() != buffer.getHeight()) {
                    posted = Bitmap.createBitmap(buffer.getWidth(), buffer.getHeight(), Bitmap.Config.ARGB_8888);
                    pixels = ByteBuffer.allocate(buffer.getByteCount());
                }
                pixels.rewind();
                buffer.copyPixelsToBuffer(pixels);
                pixels.rewind();
                posted.copyPixelsFromBuffer(pixels);
            }
            frames++;
            lastPost = SystemClock.elapsedRealtimeNanos() / 1000000L;
            lock.unlock();
        }

        synchronized Bitmap lastFrame() {
            return posted == null ? null : posted.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, width, height);
        }

        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }
    }

    /** Gives each SurfaceView the phone's surface, sized to the screen. */
    @Implements(SurfaceView.class)
    public static class HostSurfaceView extends ShadowSurfaceView {
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            if (screen == null) {
                Context c = RuntimeEnvironment.getApplication();
                screen = new Screen(c.getResources().getDisplayMetrics().widthPixels,
                        c.getResources().getDisplayMetrics().heightPixels);
            }
            return screen;
        }
    }

    /**
     * Reports each sound that the app loads as loaded, as the phone's audio service does, and
     * records the sounds played.
     */
    @Implements(SoundPool.class)
    public static class HostSoundPool extends ShadowSoundPool {
        private final java.util.Map<Integer, Integer> idToRes = new java.util.HashMap<Integer, Integer>();

        @Implementation
        @Override
        protected synchronized int load(Context context, final int resId, int priority) {
            int id = super.load(context, resId, priority);
            idToRes.put(id, resId);
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (HostSoundPool.this) {
                    notifyResourceLoaded(resId, true);
                }
            });
            return id;
        }

        @Implementation
        @Override
        protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
            record(soundID);
            return super._play(soundID, leftVolume, rightVolume, priority, loop, rate);
        }

        @Implementation
        @Override
        protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate,
                int playerIId) {
            return super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
        }

        private void record(int soundID) {
            Integer res;
            synchronized (this) {
                res = idToRes.get(soundID);
            }
            String name = res == null ? "sound" + soundID
                    : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res);
            synchronized (played) {
                played.add(name);
            }
        }
    }
}
