/*
 * Context wrapper that redirects database files to a database folder at the root of external
 * storage. It falls back to the wrapped context's own database path when storage is not mounted or
 * the file cannot be created. Both openOrCreateDatabase overloads resolve the path through
 * getDatabasePath and open that file directly with SQLiteDatabase.
 */
package com.taltetro.course.other.plugin.database.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 描述：重写Context后让数据文件数据存储到SDCard
 */

public class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context base) {
        super(base);
    }

    /**
     * 获得数据库路径 ，如果不存在，则创建对象
     */
    @Override
    public File getDatabasePath(String name) {
        // 检测SD卡是否在
        String sdStatus = Environment.getExternalStorageState();
        // Without mounted external storage this falls back to the app's own database path.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            Log.i("FinalDatabase", "数据库初始化失败");
            return super.getDatabasePath(name);
        } else {
            // 构建文件路径
            String dbDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            // 数据库文件存放路径

            dbDir += "/database";

            // For a name such as app.db, the target becomes the external storage root plus
            // /database/app.db; the directory is created first because the file cannot be created
            // without it.
            String dbPath = dbDir + "/" + name;
            File dirFile = new File(dbDir);
            // 数据库文件的目录
            // 指定到其它目录时，此处可判断文件夹是否存在，但注意一定要有这个文件目录，否则一直创建不成文件
            if (!dirFile.exists())
                dirFile.mkdirs(); // 创建目录

            // Stays false when createNewFile returns false or throws, and that sends the method to
            // the fallback path; a file that already exists counts as success.
            boolean isFileCreateSuccess = false;

            File dbFile = new File(dbPath); // 数据库文件
            if (!dbFile.exists()) {
                try {
                    // 创建.db文件
                    isFileCreateSuccess = dbFile.createNewFile(); // 创建文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else
                isFileCreateSuccess = true;

            // 返回数据库文件对象
            if (isFileCreateSuccess) {
                Log.i("FinalDatabase", "数据库初始化成功");
                return dbFile;
            } else {
                Log.i("FinalDatabase", "数据库初始化失败");
                return super.getDatabasePath(name);
            }
        }
    }

    /**
     * 重载这个方法，是用来打开SD卡上的数据库的。
     *
     * @param name
     * @param mode
     * @param factory
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are not passed on; the resolved file is opened with a
        // null cursor factory.
        return SQLiteDatabase
                .openOrCreateDatabase(getDatabasePath(name), null);
    }

    /**
     * 重载这个方法，是用来打开SD卡上的数据库的。
     *
     * @param name
     * @param mode
     * @param factory
     * @param errorHandler
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        // Behaves the same as the three-argument form; the error handler is not passed to
        // SQLiteDatabase either.
        return SQLiteDatabase
                .openOrCreateDatabase(getDatabasePath(name), null);
    }

}
