package com.taltetro.course.other.plugin.database;

/**
 * Settings of the local database opened by MySqlDB.init: file name, schema version and whether
 * the file lives on external storage (see db/DatabaseContext).
 */
public class MySqlConfig {
    private String dbName = "course.db";
    private int dbVersion = 1;
    private boolean storeSdCard = false;

    public String getDbName() {
        return dbName;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public boolean isStoreSdCard() {
        return storeSdCard;
    }
}
