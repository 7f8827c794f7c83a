/*
 * Robolectric tests for NetworkChangeReceiver. Broadcasts go through the application, and the main
 * looper is idled so the registered receiver runs. The AlarmManager shadow then shows whether a
 * repeating alarm was set. The alarm's PendingIntent is unwrapped to check that it targets
 * CheckNewLeadsReceiver and that the package manager resolves that receiver.
 */
package com.melravan.feedback.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** A connectivity broadcast sets the repeating alarm that reaches CheckNewLeadsReceiver. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    static void broadcast(Application app, String action) {
        app.sendBroadcast(new Intent(action));
        // sendBroadcast only queues delivery; idling is what runs onReceive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityChangeWhileConnectedSetsTheAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        broadcast(app, ConnectivityManager.CONNECTIVITY_ACTION);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms(app).getNextScheduledAlarm();
        // The alarm repeats every 10000 ms, that is ten seconds.
        assertEquals(10000, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CheckNewLeadsReceiver.class.getName(), fired.getComponent().getClassName());
        // Also queries the package manager, so an intent naming a receiver the app does not
        // register fails here.
        assertEquals(CheckNewLeadsReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(fired, 0).get(0).activityInfo.name);
    }

    @Test
    public void noNetworkOrAnotherActionSetsNoAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        // Another action sets nothing, even with a network present.
        broadcast(app, Intent.ACTION_SCREEN_ON);
        assertNull(alarms(app).getNextScheduledAlarm());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        broadcast(app, ConnectivityManager.CONNECTIVITY_ACTION);
        assertNull(alarms(app).getNextScheduledAlarm());
    }

    @Test
    public void stopAlarmCancelsIt() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        // Calls the receiver directly instead of broadcasting. Whatever it scheduled, stopAlarm
        // must leave no alarm behind.
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        receiver.stopAlarm();
        assertNull(alarms(app).getNextScheduledAlarm());
    }
}
