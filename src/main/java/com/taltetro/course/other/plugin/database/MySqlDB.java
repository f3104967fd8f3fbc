/*
 * Holds one process-wide MySql reference behind a lazily created singleton. init builds it once
 * through MySqlCreator from a MySqlConfig, getMySql hands it out, and release clears it so that a
 * later init can build a new one. Callers must call init before getMySql.
 */
package com.taltetro.course.other.plugin.database;

import android.content.Context;

import com.taltetro.course.other.plugin.database.db.MySql;
import com.taltetro.course.other.plugin.database.db.MySqlCreator;

public class MySqlDB {
    private static MySqlDB db;
    private static MySql mysql;

    private MySqlDB() {
    }

    public static MySqlDB getInstance() {
        if (null == db) {
            synchronized (MySqlCreator.class) {
                if (null == db) {
                    db = new MySqlDB();
                }
            }
        }
        return db;
    }

    private boolean isInit;

    {
        isInit = false;
    }

    /**
     * 初始化数据库SDK
     *
     * @param context 初始化的Context
     * @param config  于数据库相关的配置
     */
    public void init(Context context, MySqlConfig config) {
        // Repeated init calls return early, so a second config passed while initialized has no
        // effect until release runs.
        if (isInit)
            return;
        mysql = MySqlCreator.create(context, config.getDbName(), config.getDbVersion(), config.isStoreSdCard());
        isInit = true;
    }

    public void init(Context context) {
        // Uses a default MySqlConfig for the database name, version and storage location.
        MySqlDB.this.init(context, new MySqlConfig());
    }

    /**
     * 获取对应的MySql的数据库引用
     *
     * @return MySql的数据库引用
     */
    public MySql getMySql() {
        //是否完成初始化。
        if (!isInit) {
            throw new RuntimeException("The SDK not initialized");
        }
        return mysql;
    }

    public void release() {
        if (isInit) {
            isInit = false;
            mysql = null;
        }
    }

}
