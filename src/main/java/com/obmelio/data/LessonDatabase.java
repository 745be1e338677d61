/*
 * Keeps lesson and subject state in a local SQLite file, objectstates.db, with one table for each:
 * time strings plus opened, favorited and downloaded flags stored as 0 or 1. Inserts go through
 * two cached statements that prepareStatements compiles on the writable database. Each insert runs
 * in its own transaction and reports failure as false after logging it. Flag setters issue an
 * UPDATE on the shared db field, so that field must already be set by prepareStatements, an insert
 * or a get method. The get methods load a whole table into a map keyed by the key column.
 */
package com.obmelio.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.obmelio.util.FileUtils;
import com.obmelio.util.Logger;
import com.obmelio.model.CategoryState;
import com.obmelio.model.SubjectProgress;

import java.util.ArrayList;
import java.util.HashMap;

public class LessonDatabase extends SQLiteOpenHelper {
    public final String lessonsTable = "LESSONS";
    public final String subjectsTable = "SUBJECTS";
    public final String keyColumn = "key";
    public final String isOpenedColumn = "isopened";
    public final String isFavoritedColumn = "isfavorited";
    public final String isDownloadedColumn = "isdownloaded";
    private final String programTimeColumn = "programtime";
    private final String categoryTimeColumn = "categorytime";
    private final String subjectTimeColumn = "subjecttime";
    /**
     * Column order here fixes the indexes getLessons reads after SELECT *: key 0, programtime 1,
     * categorytime 2, subjecttime 3, isopened 4, isfavorited 5, isdownloaded 6.
     */
    private final String createLessonsSql = "create TABLE  if not exists " + lessonsTable + " (key TEXT, programtime TEXT, categorytime TEXT, " +
            "subjecttime TEXT, " + isOpenedColumn + " INTEGER, " + isFavoritedColumn + " INTEGER, " + isDownloadedColumn + " INTEGER)";
    /**
     * Same layout without subjecttime, so getSubjects reads isopened at 3, isfavorited at 4 and
     * isdownloaded at 5; no key constraint is declared in either table.
     */
    private final String createSubjectsSql = "create TABLE  if not exists " + subjectsTable + " (key TEXT, programtime TEXT, categorytime TEXT, " + isOpenedColumn + " INTEGER, " +
            isFavoritedColumn + " INTEGER, " + isDownloadedColumn + " INTEGER)";
    /**
     * Columns are listed in a different order from the table, so bind positions 5, 6 and 7 are
     * opened, downloaded and favorited.
     */
    String insertLessonSql = "INSERT INTO " + lessonsTable + " (key,programtime,categorytime,subjecttime,isopened,isdownloaded,isfavorited) VALUES(?,?,?,?,?,?,?)";
    /**
     * Bind positions 4, 5 and 6 follow this list (opened, downloaded, favorited), not the table's
     * column order.
     */
    String insertSubjectSql = "INSERT INTO " + subjectsTable + " (key,programtime,categorytime,isopened,isdownloaded,isfavorited) VALUES(?,?,?,?,?,?)";
    /**
     * Shared handle used by updateFlag and both insert statements; each get method replaces it
     * with getReadableDatabase().
     */
    private SQLiteDatabase db;
    private SQLiteStatement insertLessonStatement;
    private SQLiteStatement insertSubjectStatement;

    public LessonDatabase(Context context) {
        super(context, "objectstates.db", null, 1);
    }

    private void updateFlag(String table, String key, String column, boolean value) {
        // Table and column are concatenated into the SQL, so callers pass only the name constants
        // above; key and value are bound as parameters.
        String updateSql = "UPDATE " + table + " SET " + column + "=? WHERE key = ?";
        // Compiled anew on every call, unlike the cached insert statements, and db must already be
        // non-null here.
        SQLiteStatement updateStatement = db.compileStatement(updateSql);
        updateStatement.bindLong(1, value ? 1 : 0);
        updateStatement.bindString(2, key);
        try {
            // A failure is logged and swallowed, so callers cannot tell whether a row changed;
            // every row with this key gets the value, and zero matches is not an error.
            updateStatement.executeUpdateDelete();
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        // Reached whether or not the update threw, because the catch above lets control fall
        // through.
        updateStatement.close();
    }

    private void updateLessonFlag(String key, String column, boolean value) {
        updateFlag(lessonsTable, key, column, value);
    }

    private void updateSubjectFlag(String key, String column, boolean value) {
        updateFlag(subjectsTable, key, column, value);
    }

    /**
     * Inserts call this lazily while their statement is still null; calling it again recompiles
     * both statements and resets db.
     */
    public void prepareStatements() {
        db = getWritableDatabase();
        insertLessonStatement = db.compileStatement(insertLessonSql);
        insertSubjectStatement = db.compileStatement(insertSubjectSql);
    }

    public void setLessonFavorited(String key, boolean value) {
        updateLessonFlag(key, isFavoritedColumn, value);
    }

    public boolean insertLesson(String key, SubjectProgress value) {
        boolean successful = true;
        try {
            if (insertLessonStatement == null) {
                prepareStatements();
            }
            db.beginTransaction();
            try {
                // The statement is reused across calls, so bindings are cleared first; otherwise
                // an unbound parameter such as subject time would keep the previous row's value
                // instead of NULL.
                insertLessonStatement.clearBindings();
                insertLessonStatement.bindString(1, key);
                // A null program or category time is stored as NULL.
                DatabaseUtils.bindObjectToProgram(insertLessonStatement, 2, value.getProgram_time());
                DatabaseUtils.bindObjectToProgram(insertLessonStatement, 3, value.getCategory_time());

                // Left unbound when null, which after clearBindings stores NULL.
                if (value.getSubject_time() != null)
                    insertLessonStatement.bindString(4, value.getSubject_time());

                insertLessonStatement.bindLong(5, value.isOpened() ? 1 : 0);
                insertLessonStatement.bindLong(6, value.isDownloaded() ? 1 : 0);
                insertLessonStatement.bindLong(7, value.isFavorited() ? 1 : 0);
                // With no uniqueness on key, inserting an existing key adds a second row rather
                // than replacing the first.
                insertLessonStatement.executeInsert();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            // Any exception, including one from lazy setup or a null value, becomes a false
            // result; the finally block has already ended the transaction without marking it
            // successful.
            Logger.logThrowable(e);
            successful = false;
        }
        return successful;
    }

    /**
     * Same flow as insertLesson, for the subjects table and without a subject time.
     */
    public boolean insertSubject(String key, CategoryState value) {
        boolean successful = true;
        try {
            if (insertSubjectStatement == null) {
                prepareStatements();
            }
            db.beginTransaction();
            try {
                insertSubjectStatement.clearBindings();
                insertSubjectStatement.bindString(1, key);
                DatabaseUtils.bindObjectToProgram(insertSubjectStatement, 2, value.getProgram_time());
                DatabaseUtils.bindObjectToProgram(insertSubjectStatement, 3, value.getCategory_time());
                insertSubjectStatement.bindLong(4, value.isOpened() ? 1 : 0);
                insertSubjectStatement.bindLong(5, value.isDownloaded() ? 1 : 0);
                insertSubjectStatement.bindLong(6, value.isFavorited() ? 1 : 0);
                insertSubjectStatement.executeInsert();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
            successful = false;
        }
        return successful;
    }

    public HashMap<String, CategoryState> getSubjects() {
        // Also replaces the shared db field that updateFlag later uses.
        db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + subjectsTable, new String[]{});
        CategoryState value;
        String idx;
        HashMap<String, CategoryState> subjects = new HashMap<>();
        // An empty table skips the loop and returns an empty map.
        if (cursor.moveToFirst()) {
            do {
                value = new CategoryState();
                idx = cursor.getString(0);
                value.setProgram_time(cursor.getString(1));
                value.setCategory_time(cursor.getString(2));
                // Any nonzero stored value counts as true.
                value.setOpened(cursor.getInt(3) == 0 ? false : true);
                value.setFavorited(cursor.getInt(4) == 0 ? false : true);
                value.setDownloaded(cursor.getInt(5) == 0 ? false : true);
                // A later row with the same key overwrites the earlier entry.
                subjects.put(idx, value);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subjects;
    }

    public void setSubjectDownloaded(String key, boolean value) {
        updateSubjectFlag(key, isDownloadedColumn, value);
    }

    public void setLessonDownloaded(String key, boolean value) {
        updateLessonFlag(key, isDownloadedColumn, value);
    }

    public HashMap<String, SubjectProgress> getLessons() {
        db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + lessonsTable, new String[]{});
        SubjectProgress value;
        String idx;
        HashMap<String, SubjectProgress> lessons = new HashMap<>();
        // Media file names on disk, matched to rows by exact equality with the key column.
        ArrayList<String> downloadedFiles = FileUtils.listMediaNames();
        if (cursor.moveToFirst()) {
            do {
                value = new SubjectProgress();
                idx = cursor.getString(0);
                value.setProgram_time(cursor.getString(1));
                value.setCategory_time(cursor.getString(2));
                value.setSubject_time(cursor.getString(3));
                value.setOpened(cursor.getInt(4) == 0 ? false : true);
                // The stored isdownloaded column is not read; the flag comes from the file listing
                // instead.
                value.setFavorited(cursor.getInt(5) == 0 ? false : true);

                // Matched names are removed so only orphans remain. For example, files a, b and c
                // with rows a and c leave just b to be deleted below.
                if (downloadedFiles.contains(idx)) {
                    value.setDownloaded(true);
                    downloadedFiles.remove(idx);
                } else {
                    value.setDownloaded(false);
                }
                lessons.put(idx, value);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Files left over have no matching lesson row and are removed
        for (int i = 0; i < downloadedFiles.size(); i++) {
            String entry = downloadedFiles.get(i);
            FileUtils.deleteFile(entry);
        }
        return lessons;
    }

    public void setSubjectFavorited(String key, boolean value) {
        updateSubjectFlag(key, isFavoritedColumn, value);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Both statements use if not exists, so tables that already exist are left as they are.
        sqLiteDatabase.execSQL(createLessonsSql);
        sqLiteDatabase.execSQL(createSubjectsSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
