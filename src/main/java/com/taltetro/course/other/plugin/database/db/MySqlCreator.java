/*
 * Static factory that returns MySqlImp instances typed as MySql; the four-argument form also
 * passes the SD-card flag, which MySqlDB.init takes from its config.
 */
package com.taltetro.course.other.plugin.database.db;

import android.content.Context;

public class MySqlCreator {

    public static MySql create(Context context, String dbName, int version) {
        return new MySqlImp(context, dbName, version);
    }

    public static MySql create(Context context, String dbName, int version, boolean isSDCard) {
        return new MySqlImp(context, dbName, version, isSDCard);
    }

}
