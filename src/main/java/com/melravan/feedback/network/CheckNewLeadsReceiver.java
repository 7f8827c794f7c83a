/*
 * Broadcast receiver that the repeating alarm in NetworkChangeReceiver targets; each delivery only
 * prints a line to standard output.
 */
package com.melravan.feedback.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CheckNewLeadsReceiver extends BroadcastReceiver
{
    Context context;
    public static String ACTION_ALARM = "com.inbussol";

    @Override
    public void onReceive(Context context, Intent intent)
    {
       System.out.println("Service started   Receiver ////  /");
    }


}
