/*
 * Keeps spaced-repetition review cards in a single SQLite table called MEMO, in a memos.db file
 * under an SEP folder in external storage. Reads build SQL text, run it, and map each row by
 * column index into a ReviewCard, with the audios list stored as JSON through Gson. Bulk writes
 * need a fixed order: beginBatchInsert opens the writable database, starts an outer transaction
 * and compiles the insert statement; insertCard then runs once per card; commitBatch closes the
 * outer transaction. Most methods reassign the shared database field, and updateSchedule relies on
 * it having been set by an earlier call.
 */
package com.obmelio.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import com.obmelio.util.Logger;
import com.obmelio.model.CardType;
import com.obmelio.model.ReviewCard;
import com.obmelio.domain.CardData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemoDatabase extends SQLiteOpenHelper {

	public final String tableName = "MEMO";

	public final String audiosColumn = "audios";

	public final String phraseFieldsColumn = "phraseFields";

	public final String examplesColumn = "examples";

	public final String backColumn = "back";

	public final String creationTimeColumn = "creationTime";

	public final String dueColumn = "due";

	public final String factorColumn = "factor";

	public final String frontColumn = "front";
	
	public final String intervalColumn = "interval";

	public final String lapsesColumn = "lapses";

	public final String daysBetweenReviewsColumn = "daybetweenreviews";

	public final String modificationTimeColumn = "modificationTime";

	public final String queueColumn = "queue";

	public final String reviewsColumn = "reviews";

	public final String typeColumn = "type";

	/**
	 * The column order here fixes the indices queryCards reads after SELECT *: audios is 0 and
	 * type is 14, so adding or reordering columns shifts every index.
	 */
	private final String createTableSql = "create TABLE "
			+ " if not exists MEMO (audios TEXT, " + "phraseFields TEXT, "
			+ "examples TEXT, " + "back TEXT, "
			+ "creationTime INTEGER, " + "due INTEGER, " + "factor REAL, "
			+ "front TEXT, " + "interval INTEGER, "
			+ "lapses INTEGER, " + "daybetweenreviews REAL, "
			+ "modificationTime INTEGER, " + "queue INTEGER, "
			+ "reviews INTEGER, " + "type INTEGER)";

	/**
	 * Placeholders 1 to 15 follow the same column order and are bound one by one in insertCard.
	 */
	String insertSql = "INSERT INTO " + tableName
			+ " (" + audiosColumn + "," + phraseFieldsColumn + ","
			+ examplesColumn + "," + backColumn + ","
			+ creationTimeColumn + "," + dueColumn + "," + factorColumn
			+ "," + frontColumn + "," + intervalColumn + ","
			+ lapsesColumn + "," + daysBetweenReviewsColumn + ","
			+ modificationTimeColumn + "," + queueColumn + ","
			+ reviewsColumn + "," + typeColumn
			+ ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Reassigned to the readable or writable database by most methods; updateSchedule and
	 * insertCard use whatever an earlier call left here.
	 */
	private SQLiteDatabase database;
	/**
	 * Compiled once per batch in beginBatchInsert and reused by every insertCard call, with
	 * clearBindings run between cards.
	 */
	private SQLiteStatement insertStatement;
	private Gson gson;

	/**
	 * Schema version 1 with an empty onUpgrade, so a change to createTableSql only affects newly
	 * created database files.
	 */
	public MemoDatabase(Context context) {
		super(context, Environment.getExternalStorageDirectory()
				+ java.io.File.separator + "SEP" + File.separator + "memos.db",
				null, 1);

		gson = new Gson();
	}

	/**
	 * Returns a WHERE fragment such as type = N. For the Due type it also requires due to be below
	 * the current time in epoch milliseconds, so only cards already due are matched.
	 */
	private String buildTypeFilter(int type){
		long currentTime = new Date().getTime();
		String whereSql = "type = " + type;
		if (type == CardType.Due.getID()) {
			whereSql += " and due < " + new Date().getTime();
		}
		return whereSql;
	}
	
	/**
	 * LIMIT and OFFSET are appended only for positive values, so amount 20 and skip 40 add limit
	 * 20 offset 40, while amount 0 returns every match. Rows come back in creationTime order.
	 */
	private ArrayList<ReviewCard> queryCards(String where, int amount, int skip) {

		final String sql = "SELECT * FROM " + tableName + (where == null ? "" : " where " + where) + " order by "
				+ creationTimeColumn + (amount > 0 ? " limit " + amount : "") + (skip > 0 ? " offset " + skip : "");

		database = this.getReadableDatabase();

		Cursor cursor = database.rawQuery(sql, new String[] {});

		ArrayList<ReviewCard> cards = new ArrayList<ReviewCard>();

		if (cursor.moveToFirst()) {
			
			do {
				ReviewCard card = new ReviewCard();
                
				String audiosText = cursor.getString(0);

				// A NULL audios column leaves the card's audios unset.
				if (audiosText != null) {
					final Type audiosListType = new TypeToken<List<String>>() {
					}.getType();
					List<String> boundPhrases = gson.fromJson(
							audiosText, audiosListType);
					card.setAudios(boundPhrases);
				}

				card.setPhraseFields(cursor.getString(1));
				card.setExamples(cursor.getString(2));
				// insertCard stores a missing examples value as an empty string, and this line
				// turns it back into null.
				if (card.getExamples().equals(""))
					card.setExamples(null);
				card.setBack(cursor.getString(3));
				card.setCreationTime(cursor.getLong(4));
				card.setDue(cursor.getLong(5));
				card.setFactor(cursor.getFloat(6));
				card.setFront(cursor.getString(7));
				card.setInterval(cursor.getInt(8));
				card.setLapses(cursor.getInt(9));
				card.setDaysBetweenReviews(cursor.getFloat(10));
				card.setModificationTime(cursor.getLong(11));
				card.setQueue(cursor.getInt(12));
				card.setReviews(cursor.getInt(13));
				card.setType(cursor.getInt(14));

				cards.add(card);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return cards;
	}
	
	/**
	 * Counts by fetching all matching rows and reading the cursor's row count.
	 */
	private int countCards(String where) {

		final String sql = "SELECT * FROM " + tableName + (where == null ? "" : " where " + where);

		database = this.getReadableDatabase();

		Cursor cursor = database.rawQuery(sql, new String[] {});

		int count = cursor.getCount();
		cursor.close();
		return count;
		
	}

	/**
	 * front is bound as a parameter, and String.valueOf turns a null front into the literal text
	 * null.
	 */
	public int countByFront(String front){
		final String sql = "SELECT * FROM " + tableName + " where " + frontColumn + " = ?" ;

		database = this.getReadableDatabase();

		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(front) });

		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	public ArrayList<ReviewCard> listCards(int amount, int skip) {
		
		return queryCards(null,amount,skip);
	}

	/**
	 * Opens the outer transaction that commitBatch must later close; insertCard calls made in
	 * between nest inside it.
	 */
	public void beginBatchInsert() {
		this.database = this.getWritableDatabase();
		database.beginTransaction();
		insertStatement = database.compileStatement(insertSql);

	}

	/**
	 * Updates every row whose front matches, leaving lapses and queue unchanged. The database
	 * field must already be open, since this method does not fetch it. Failures are logged and not
	 * reported to the caller.
	 */
	public void updateSchedule(String front, int newInterval, float newFactor,
			int cardType, long newDue, int reviewTimes,float daysBetweenReviews,long modificationTime) {
		SQLiteStatement statement = database
				.compileStatement("UPDATE "
						+ tableName
						+ " SET "
						+ intervalColumn + "=?, "
						+ factorColumn + "=?, "
						+ typeColumn + "=?, "
						+ dueColumn + "=?, "
						+ reviewsColumn + "=?,"
						+ daysBetweenReviewsColumn + "=?,"
						+ modificationTimeColumn + "=? "
						+ "WHERE " + frontColumn + " = ?");

		statement.bindLong(1, newInterval);
		statement.bindDouble(2, newFactor);
		statement.bindLong(3, cardType);
		statement.bindLong(4, newDue);
		statement.bindLong(5, reviewTimes);
		statement.bindDouble(6, daysBetweenReviews);
		statement.bindLong(7, modificationTime);
		statement.bindString(8, front);

		try {
			statement.executeUpdateDelete();
		} catch (Exception ex) {
			Logger.logThrowable(ex);
		}
		statement.close();
	}
	
	/**
	 * Requires beginBatchInsert first, because insertStatement is compiled there. Each card runs
	 * in its own nested transaction. Under Android's nested-transaction rules, a card that fails
	 * ends without being marked successful, and the whole outer batch is then rolled back at
	 * commitBatch. A null back or front makes bindString throw, and the method returns false.
	 */
	public boolean insertCard(CardData card) {
		try {
			database.beginTransaction();
			insertStatement.clearBindings();
			if (card.getAudios() != null) {
				String jsonArray = gson.toJson(card
						.getAudios());
				// A null audios or phraseFields leaves that parameter unbound after clearBindings,
				// so the column is stored as NULL.
				insertStatement.bindString(1, jsonArray);
			}
			if (card.getPhraseFields() != null)
				insertStatement.bindString(2,
						card.getPhraseFields());
			insertStatement.bindString(3,
					card.getExamples() == null ? "" : card.getExamples());
			insertStatement.bindString(4,
					card.getBack());
			insertStatement.bindLong(5,
					card.getCreationTime());
			insertStatement.bindLong(6,
					card.getDue());
			insertStatement.bindDouble(7,
					card.getFactor());
			insertStatement.bindString(8,
					card.getFront());
			insertStatement.bindLong(9,
					card.getInterval());
			insertStatement.bindLong(10,
					card.getLapses());
			insertStatement.bindDouble(11,
					card.getDaysBetweenReviews());
			insertStatement.bindLong(12, card.getModificationTime());
			insertStatement.bindLong(13,
					card.getQueue());
			insertStatement.bindLong(14,
					card.getReviews());
			insertStatement.bindLong(15,
					card.getType());
			insertStatement.executeInsert();

			database.setTransactionSuccessful();
			database.endTransaction();
			return true;
		} catch (Exception ex) {
			Logger.logThrowable(ex);
			if (database != null && database.inTransaction())
				database.endTransaction();
			return false;

		}
	}

	/**
	 * Marks the outer transaction opened by beginBatchInsert as successful and ends it.
	 */
	public void commitBatch() {
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/**
	 * Deletes every row with that front, outside any batch transaction.
	 */
	public void deleteByFront(String front){
		database = this.getWritableDatabase();
		database.delete(tableName, frontColumn
				+ "=?",
				new String[] { front });
	}
	
	public ArrayList<ReviewCard> getNewCards(){
		return queryCards(buildTypeFilter(CardType.New.getID()),0,0);
	}
	
	public ArrayList<ReviewCard> getDueCards(){
		return queryCards(buildTypeFilter(CardType.Due.getID()),0,0);
	}
	
	public ArrayList<ReviewCard> getLearningCards(){
		return queryCards(buildTypeFilter(CardType.Learning.getID()),0,0);
	}
	
	public int countAll() {

		return countCards(null);
	}
	
	public int countDue() {

		return countCards(buildTypeFilter(CardType.Due.getID()));
	}
	
	public int countLearning() {

		return countCards(buildTypeFilter(CardType.Learning.getID()));
	}
	
	public int countNew() {

		return countCards(buildTypeFilter(CardType.New.getID()));
	}

	/**
	 * Moves every Due card one day earlier, since 86400000 ms is 24*60*60*1000; a card due at D
	 * becomes due at D - 86400000. Returns false only when the update throws.
	 */
	public Boolean decrementDueByDay() {

		String sql = "UPDATE "
				+ tableName
				+ " SET "
				+ dueColumn + "=" + dueColumn + "-?"
				+ " WHERE " + typeColumn + " = ?";

		database = this.getWritableDatabase();
		SQLiteStatement statement = database
				.compileStatement(sql);

		statement.bindLong(1, 86400000);
		statement.bindLong(2, CardType.Due.getID());

		try {
			statement.executeUpdateDelete();
		} catch (Exception ex) {
			Logger.logThrowable(ex);
			return false;
		} finally {
			statement.close();
		}
		return true;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created.
		db.execSQL(createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
