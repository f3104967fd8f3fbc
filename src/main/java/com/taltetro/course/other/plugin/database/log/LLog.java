/*
 * Forwards messages to Android Log at verbose, debug, error, info or warning level under one fixed
 * tag, and drops them unless ConfigCache.isDebug() returns true.
 */
package com.taltetro.course.other.plugin.database.log;

import android.util.Log;

import com.taltetro.course.other.plugin.database.ConfigCache;

public class LLog {
    private static final String TAG = "FinalDatabase";
    
    public static void v(String msg){
        // The debug check runs on every call, so all five methods follow the flag's current value.
        if(ConfigCache.isDebug()){
            Log.v(TAG,msg);
        }
    }

    public static void d(String msg){
        if(ConfigCache.isDebug()){
            Log.d(TAG,msg);
        }
    }

    public static void e(String msg){
        if(ConfigCache.isDebug()){
            Log.e(TAG,msg);
        }
    }

    public static void i(String msg){
        if(ConfigCache.isDebug()){
            Log.i(TAG,msg);
        }
    }

    public static void w(String msg){
        if(ConfigCache.isDebug()){
            Log.w(TAG,msg);
        }
    }
}
