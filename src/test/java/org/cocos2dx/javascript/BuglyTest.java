/*
 * Checks that an error sent through AppActivity.sendErrorMsg is written by Bugly into the
 * bugly_db_ database of the started activity. It polls because the row appears only some time
 * after the call returns.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Bugly只在进程里启动一次，数据库放在第一次启动时的应用目录里，所以这个测试单独一个类（每个测试类一个JVM）。
 */
@RunWith(RobolectricTestRunner.class)
public class BuglyTest {
    @Test
    public void sendErrorMsgIsKeptByBuglyForUpload() throws Exception {
        File db = Robolectric.buildActivity(AppActivity.class).setup().get().getDatabasePath("bugly_db_");
        AppActivity.sendErrorMsg("boom");
        // Polls up to 100 times at 100 ms, about ten seconds in all, and stops as soon as a row
        // exists.
        for (int i = 0; i < 100 && count(db) == 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(count(db) > 0);
    }

    /**
     * Gives the number of rows in t_cr. It gives 0 when the file does not exist yet or when
     * opening or querying it throws, for example before the table is created.
     */
    private static int count(File db) {
        if (!db.exists()) {
            return 0;
        }
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.rawQuery("SELECT count(*) FROM t_cr", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
