/*
 * Holds the shared-preferences file name and the key names that the settings screens read and
 * write, along with some static fields. The constructor opens the private file into the static
 * sharedPreferences, and initFields needs that to have happened first.
 */
package com.melravan.feedback.petrolbunkdb;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPrefDb
{
    public static SharedPreferences sharedPreferences;
    public static final String MyPREFERENCES = "BuNkAppSharedPrefs";

    public static final String MSG = "message";
    public static final String PHONE_NUMBER = "phonenumber";

    public static final String USER_NAME = "customer_name";
    public static final String EMAIL = "email";
    public static final String USER_ID = "user_id";
    public static final String COUNTRY = "country";


    public static String emailAddress;
    public static boolean autosendmail = false;


    public AppSharedPrefDb(Context ctx)
    {
        // Each construction replaces the single static instance seen by all callers.
        sharedPreferences = ctx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    public static void initFields()
    {
        sharedPreferences.edit().commit();
    }

}
