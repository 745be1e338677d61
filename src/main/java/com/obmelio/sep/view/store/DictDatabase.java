/*
 * SQLite store for one imported dictionary, kept as a file under the dictionary path. An import
 * runs inside one transaction: beginImport opens the writable database and compiles the insert
 * statements, insertEntry and writeMetaInfo add gzip-compressed entries and a metadata row, the
 * set methods update that metadata, and endImport commits. search runs a full-text MATCH over
 * headwords and returns decompressed entries, and readMetaInfo reads the metadata back.
 * renameFiles and deleteFiles act on the database file and its journal.
 */
package com.obmelio.sep.view.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.e.a.BglText;
import com.obmelio.sep.view.e.a.BglWordEntry;
import com.obmelio.util.TextUtils2;

import java.io.File;
import java.util.ArrayList;

public class DictDatabase extends SQLiteOpenHelper {

    /**
     * The positional parameters follow this column list, which differs from the table's column
     * order; writeMetaInfo binds against this list.
     */
    String insertMetaSql = "INSERT INTO METAINFO (NAME,DEFAULTCHARSET,AUTHOR,ISENABLE) VALUES(?,?,?,?)";
    String insertEntrySql = "INSERT INTO ENTRY (headword,CONTENT) VALUES(?,?)";

    /**
     * Reassigned by beginImport, search and readMetaInfo. The set methods use whatever database it
     * holds, so they belong between beginImport and endImport.
     */
    private SQLiteDatabase database;
    SQLiteStatement metaStatement;
    SQLiteStatement entryStatement;


    /**
     * An FTS4 virtual table, which is what lets search use MATCH on headword.
     */
    private final String createEntrySql = "create VIRTUAL TABLE  if not exists ENTRY USING fts4 (headword TEXT NOT NULL, CONTENT BLOD)";
    private final String createMetaSql = "create table if not exists METAINFO (NAME TEXT NOT NULL, AUTHOR TEXT,DEFAULTCHARSET TEXT,ISIMPORTCOMPLETED INTEGER,ISENABLE INTEGER)";

    private GzipCodec codec;
    private boolean inTransaction;

    public DictDatabase(Context context, File file) {
        // The file name is appended to the dictionary path as is, so that path has to end with a
        // separator.
        super(context, ThemeIcons.getDictionaryPath() + file.getName(), null, 1);
        codec = new GzipCodec();
    }

    public DictDatabase(Context context, String dbName) {
        // A name such as en becomes en.sdict under the dictionary path.
        super(context, ThemeIcons.getDictionaryPath() + dbName + ".sdict", null, 1);
        codec = new GzipCodec();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createEntrySql);
        db.execSQL(createMetaSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Must run before insertEntry, writeMetaInfo or the set methods, which use the database and
     * the statements prepared here. Nothing inserted is committed until endImport.
     */
    public void beginImport() {
        this.database = getWritableDatabase();
        database.beginTransaction();
        metaStatement = database.compileStatement(insertMetaSql);
        entryStatement = database.compileStatement(insertEntrySql);
        inTransaction = true;
    }

    public void endImport() {
        // A second call, or a call without a prior beginImport, does nothing.
        if (inTransaction) {
            database.setTransactionSuccessful();
            database.endTransaction();
            inTransaction = false;
        }
    }

    /**
     * Moves the database file and its -journal file to name.sdict and name.sdict-journal in the
     * same folder.
     */
    public void renameFiles(String name) {
        File db = new File(super.getDatabaseName());
        File db2 = new File(db.getParentFile().getAbsolutePath() + "/" + name + ".sdict");
        File journal = new File(super.getDatabaseName() + "-journal");
        journal.renameTo(new File(db.getParentFile().getAbsolutePath() + "/" + name + ".sdict-journal"));
        db.renameTo(db2);
    }

    public void deleteFiles() {
        File db = new File(super.getDatabaseName());
        File journal = new File(super.getDatabaseName() + "-journal");
        db.delete();
        journal.delete();

    }

    /**
     * Returns null when nothing matches. Otherwise it returns every exact hit at the front plus
     * non-exact hits up to maxItems. The readable database is closed before returning.
     */
    public ArrayList<WordEntry> search(String inputSearch, int maxItems) {
        ArrayList<WordEntry> resultList = null;

        String sql = "SELECT * FROM ENTRY WHERE headword MATCH " + "'" + TextUtils2.escapeQuotes(inputSearch) + "';";
        this.database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, new String[]{});
        if (cursor.moveToFirst()) {
            resultList = new ArrayList<>();
            do {
                String headword = cursor.getString(0);

                // Headwords starting with zzl are left out; continue still reaches moveToNext in
                // the do-while condition.
                if (headword.startsWith("zzl")) continue;
                // Strips $digits$ markers when the headword ends in $. For example, apple$2$
                // becomes apple, which then counts as an exact match for apple.
                if (headword.endsWith("$")) {
                    headword = headword.replaceAll("\\$(\\d)+\\$", "");
                }
                // Exact hits ignore the limit but count toward it. With maxItems 2 and rows x1,
                // apple, x2, x3 for the search apple, x1 is added, apple goes to the front, and x2
                // and x3 are dropped, leaving apple, x1.
                if (headword.equals(inputSearch)) {
                    WordEntry item = new WordEntry();
                    item.setHeadword(headword);
                    item.setContent(codec.decompress(cursor.getBlob(1)));
                    resultList.add(0, item);
                } else if (resultList.size() < maxItems) {
                    WordEntry item = new WordEntry();
                    item.setHeadword(headword);
                    item.setContent(codec.decompress(cursor.getBlob(1)));
                    resultList.add(item);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return resultList;
    }


    /**
     * Requires beginImport. The text is stored as the headword and the gzip-compressed raw bytes
     * as CONTENT.
     */
    public void insertEntry(BglText bglText) {
        entryStatement.clearBindings();
        entryStatement.bindString(1, bglText.text);
        byte[] octets = bglText.rawBytes;
        byte[] compressedData = codec.compress(octets);
        entryStatement.bindBlob(2, compressedData);
        entryStatement.executeInsert();
    }

    /**
     * Translation goes to DEFAULTCHARSET, definition to AUTHOR, and playable to ISENABLE as 1 or
     * 0. After clearBindings, a null translation or definition leaves its parameter unbound, so
     * that column is stored as NULL.
     */
    public void writeMetaInfo(BglWordEntry metaData) {
        metaStatement.clearBindings();
        metaStatement.bindString(1, metaData.getHeadWord());

        if (metaData.getTranslation() != null) {
            metaStatement.bindString(2, metaData.getTranslation());
        }

        if (metaData.getDefinition() != null) {
            metaStatement.bindString(3, metaData.getDefinition());
        }


        metaStatement.bindLong(4, metaData.getPlayable() ? 1 : 0);
        metaStatement.executeInsert();
    }

    /**
     * With no WHERE clause, every METAINFO row is updated; the database must already be open, as
     * it is after beginImport.
     */
    public void setEnabled(boolean isEnable) {
        SQLiteStatement statement = database.compileStatement("UPDATE METAINFO SET ISENABLE=?");
        statement.bindLong(1, isEnable ? 1 : 0);
        statement.executeUpdateDelete();
        statement.close();
    }

    public void setAuthor(String author) {
        SQLiteStatement statement = database.compileStatement("UPDATE METAINFO SET AUTHOR=?");
        statement.bindString(1, author);
        statement.executeUpdateDelete();
        statement.close();
    }

    public void setDefaultCharset(String defaultCharset) {
        SQLiteStatement statement = database.compileStatement("UPDATE METAINFO SET DEFAULTCHARSET=?");
        statement.bindString(1, defaultCharset);
        statement.executeUpdateDelete();
        statement.close();
    }

    public void setImportCompleted(boolean isImportComplted) {
        SQLiteStatement statement = database.compileStatement("UPDATE METAINFO SET ISIMPORTCOMPLETED=?");
        statement.bindLong(1, isImportComplted ? 1 : 0);
        statement.executeUpdateDelete();
        statement.close();
    }

    /**
     * Reads only the first row, by position in table order NAME, AUTHOR, DEFAULTCHARSET,
     * ISIMPORTCOMPLETED, ISENABLE. This maps AUTHOR to definition and DEFAULTCHARSET to
     * translation, the same pairing writeMetaInfo used. Returns null when METAINFO has no rows,
     * and closes the database in either case.
     */
    public BglWordEntry readMetaInfo() {
        this.database = this.getReadableDatabase();
        Cursor cr = this.database.rawQuery("SELECT * FROM METAINFO", new String[]{});
        BglWordEntry metaData = new BglWordEntry();
        if (cr.moveToFirst()) {
            metaData.setHeadWord(cr.getString(0));
            metaData.setDefinition(cr.getString(1));
            metaData.setTranslation(cr.getString(2));
            metaData.setStarred(cr.getInt(3) == 1);
            metaData.setPlayable(cr.getInt(4) == 1);
        }

        if (cr != null && !cr.isClosed()) {
            cr.close();
        }
        database.close();

        if (cr.getCount() == 0) return null;

        return metaData;
    }

}
