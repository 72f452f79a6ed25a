/*
 * Base for one SQLite table. A subclass supplies a column map from name to type and turns an
 * object into ContentValues. createTable joins decoded fragments, the table name and each "name
 * type" pair into one statement and runs it, and insert writes one row. Failures in both are
 * caught: createTable prints the stack trace and insert passes it to ErrorLogger.
 */
package com.ads.mediation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public abstract class TableHelper<T> {
  public final String tableName;

  public TableHelper(String tableName) {
    StringDecoder.decode("");
    this.tableName = tableName;
  }

  public void createTable(SQLiteDatabase sqLiteDatabase) {
    try {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecoder.decode(""));
      builder.append(tableName);
      builder.append(StringDecoder.decode(""));
      HashMap<String, String> columns = getColumns();
      // A null column map means no statement is run.
      if (columns != null) {
        // HashMap order is unspecified, so the column order in the statement can differ between
        // runs.
        for (String column : columns.keySet()) {
          builder.append(column).append(" ").append(columns.get(column)).append(StringDecoder.decode(""));
        }
        // drop the separator after the last column
        builder.delete(builder.length() - 1, builder.length());
        sqLiteDatabase.execSQL(builder.append(StringDecoder.decode("")).toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public abstract HashMap<String, String> getColumns();

  public abstract ContentValues toContentValues(T data);

  public void insert(SQLiteDatabase sqLiteDatabase, T data) {
    // A null database or null data is skipped without any error.
    if (sqLiteDatabase != null && data != null) {
      try {
        sqLiteDatabase.insert(tableName, null, toContentValues(data));
      } catch (Exception e) {
        ErrorLogger.log(e);
      }
    }
  }
}
