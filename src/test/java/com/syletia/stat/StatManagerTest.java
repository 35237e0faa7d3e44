/*
 * Sends one plain event and one ad event through StatManager to a local StatSink, then waits until
 * each arrives with its fields. The fields include the package name that send adds to every
 * request.
 */
package com.syletia.stat;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatManagerTest {

    @Test
    public void eventsReachTheServerWithTheirFields() throws Exception {
        try (StatSink sink = new StatSink()) {
            Context context = RuntimeEnvironment.getApplication();
            StatManager.getInstance().onEvent(context, "app_open");
            // Action 1 is the click code in onAdEvent, so the server receives the string "1".
            StatManager.getInstance().onAdEvent(context, "fb", "fb-banner-1", 1);

            assertTrue(sink.received("event", "app_open", "package", "com.elvolio.words.connect"));
            assertTrue(sink.received("event", "ad", "platform", "fb", "unit", "fb-banner-1",
                    "action", "1", "package", "com.elvolio.words.connect"));
        }
    }
}
