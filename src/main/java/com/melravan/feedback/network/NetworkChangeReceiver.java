/*
 * Listens for Wi-Fi state, connectivity and boot broadcasts. When a network is active and
 * connected, it schedules a repeating broadcast to CheckNewLeadsReceiver that first fires five
 * seconds out and then every ten seconds. onReceive stores its context in cxt, and startAlarm and
 * stopAlarm both read that field, so they must follow an onReceive on the same instance. stopAlarm
 * cancels the alarm by rebuilding a PendingIntent with the same target class and request code.
 */
package com.melravan.feedback.network;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Replaced on every onReceive call; startAlarm and stopAlarm build their intents and look up
     * AlarmManager through it.
     */
    private Context cxt;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        cxt = context;
        System.out.println("In NetworkChangeReceiver ");

        // Every other action returns at once, so only these three broadcasts reach the network
        // check.
        if(!intent.getAction().equals("android.net.wifi.STATE_CHANGE")
                && !intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")
                && !intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
            return;

        ConnectivityManager connect =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connect == null)
            return;

        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come before isConnected.
        if ( connect.getActiveNetworkInfo() != null && connect.getActiveNetworkInfo().isConnected() )
        {
            System.out.println("Network available ///////////////// ");
            // Runs on each qualifying broadcast while connected; because the PendingIntent is the
            // same each time, the alarm is rescheduled rather than duplicated.
            startAlarm();

        }
        else
        {
            System.out.println("Network Not available ");
        }

    }

    private void dialogMethod(Context ctx)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Internet Connection");
        builder.setMessage("No Internet Connection, Please connect to Internet..")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
    private String getDate()
    {
        Date date = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String nowDate = dateFormat.format(date);
        return nowDate;
    }

    //..................Repeating alarm that fires CheckNewLeadsReceiver ............//
    public void startAlarm()
    {
        System.out.println("startAlarm   ////  /");
        Intent intent = new Intent(cxt,CheckNewLeadsReceiver.class);
        // Request code 1234567 and the CheckNewLeadsReceiver target are what stopAlarm must repeat
        // for cancel to find this alarm.
        PendingIntent pIntent = PendingIntent.getBroadcast(cxt, 1234567, intent, 0);
        AlarmManager alarmManager = (AlarmManager) cxt.getSystemService(Context.ALARM_SERVICE);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // The first delivery is five seconds after now in wall-clock time; RTC_WAKEUP wakes the
        // device for it.
        c.add(Calendar.SECOND, 5);
        // The interval is 10*1000 = 10000 ms, so deliveries come at about +5 s, +15 s, +25 s and
        // so on, each calling CheckNewLeadsReceiver.onReceive.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                c.getTimeInMillis(),
                10*1000,pIntent);
    }

    //..................Alarm Manager StopCode Alarm ............//
    public void stopAlarm()
    {
        System.out.println("//////////////////  stopAlarm ////////////////");
        Intent intent = new Intent(cxt,CheckNewLeadsReceiver.class);
        // Extras are ignored when PendingIntents are matched, so this intent still identifies the
        // alarm set in startAlarm.
        intent.putExtra(CheckNewLeadsReceiver.ACTION_ALARM, CheckNewLeadsReceiver.ACTION_ALARM);
        PendingIntent pIntent = PendingIntent.getBroadcast(cxt, 1234567, intent,0);
        AlarmManager alarmManager = (AlarmManager) cxt.getSystemService(Context.ALARM_SERVICE);
        // Cancels the alarm.
        alarmManager.cancel(pIntent);

    }
}
