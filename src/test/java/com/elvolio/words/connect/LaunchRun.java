package com.elvolio.words.connect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, its Android host here, and prints its log (README: run).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRun {

    @Test
    public void run() throws InterruptedException {
        ActivityController<MainActivity> controller = AppRun.launch();
        // Three seconds of the ad services' answers, with real time for the stats to be sent.
        for (int i = 0; i < 30; i++) {
            AppRun.idle(100);
            Thread.sleep(100);
        }
        controller.pause().stop().destroy();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
