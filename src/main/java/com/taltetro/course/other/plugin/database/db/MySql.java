package com.taltetro.course.other.plugin.database.db;

/**
 * The database handle that MySqlDB.getMySql hands out.
 */
public interface MySql extends IMySqlService {
}
