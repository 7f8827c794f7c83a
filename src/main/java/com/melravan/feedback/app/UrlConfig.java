/*
 * Gathers the app's server endpoints and network settings as static values, with four endpoints
 * built from the URL1 base.
 */
package com.melravan.feedback.app;

public class UrlConfig {

    public static String URL= "http://192.168.1.22/tally/index.php?/";
    public static String URL1 = "http://api.example/enquiry_app/index.php?/";

    public static String ADS_URL = "http://ads.example/pagesforyou.html";
    /**
     * The concatenation runs once when the class initializes, so reassigning URL1 later leaves
     * these endpoints unchanged.
     */
    public static String ADD_USER = URL1 + "Mobile_user_controller/addusers";
    public static String ENQUIRY_URL = URL1 + "Mobile_enquiry_controller/saveenquiry";
    public static String CAT_LIST_URL = URL1 + "Mobile_category_controller/categorylist";
    public static String AUTO_LIST_URL = URL1 + "Mobile_enquiry_controller/auto_search";

    public static int SOCKET_TIME_OUT = 20000;
    public static int RETRY = 3;


}
