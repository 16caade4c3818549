/*
 * Creates the app's local SQLite schema: five tables for music, photo, video, app and contact
 * records. Each table has an auto-increment id, two text fields, a type code, a date string and a
 * status code. SQLiteOpenHelper calls onCreate once, when the database file does not yet exist,
 * and it runs the five CREATE statements in order. The database name and version come from whoever
 * constructs the helper. DatabaseOperate writes these tables by column name and reads them by
 * column position.
 */
package com.nortenex.quickbackups.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

/**
 * FileName: DBOpenHelper
 * Description: 本地数据库
 */

public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * All five tables keep the same column order: id, two text columns, Type, Date, Statu.
     * DatabaseOperate.queryAllInfo reads columns by position, so keep this order. Columns without a
     * declared type store values as given.
     */
    public static final String CREATE_MUSIC = "create table music ("
            + "id integer primary key autoincrement,"
            + "FileName,"
            + "FilePath,"
            + "Type integer,"
            + "Date,"
            + "Statu integer)";

    public static final String CREATE_PHOTO = "create table photo ("
            + "id integer primary key autoincrement,"
            + "FileName,"
            + "FilePath,"
            + "Type integer,"
            + "Date,"
            + "Statu integer)";

    public static final String CREATE_VIDEO = "create table video ("
            + "id integer primary key autoincrement,"
            + "FileName,"
            + "FilePath,"
            + "Type integer,"
            + "Date,"
            + "Statu integer)";

    /**
     * The app table names its two text columns Lable and Pkg, and insertAppInfo writes those exact
     * names.
     */
    public static final String CREATE_APP = "create table app ("
            + "id integer primary key autoincrement,"
            + "Lable,"
            + "Pkg,"
            + "Type integer,"
            + "Date,"
            + "Statu integer)";

    /**
     * The contact table uses Title and Number, which insertContactInfo writes.
     */
    public static final String CREATE_CONTACT = "create table contact ("
            + "id integer primary key autoincrement,"
            + "Title,"
            + "Number,"
            + "Type nteger,"
            + "Date,"
            + "Statu integer)";

    public DBOpenHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_MUSIC);
        sqLiteDatabase.execSQL(CREATE_PHOTO);
        sqLiteDatabase.execSQL(CREATE_VIDEO);
        sqLiteDatabase.execSQL(CREATE_APP);
        sqLiteDatabase.execSQL(CREATE_CONTACT);
    }

    /**
     * Left empty, so raising the version number keeps existing tables and rows as they are and
     * adds no columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
