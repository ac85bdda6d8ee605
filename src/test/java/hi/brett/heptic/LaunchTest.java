package hi.brett.heptic;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    final Host host = new Host();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void launchesThroughLoadingToMainMenu() throws Exception {
        host.launch();
        host.waitMs(500);
        host.shot("loading");
        host.toMainMenu();
        host.waitMs(800);
        host.shot("main");
        assertTrue(host.musicPlaying());
    }
}
