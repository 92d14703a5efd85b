/*
 * Small working replacement of DBFlow's SQLiteType, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql;

/**
 * Column types a migration can add; the constant's name is the SQL type.
 */
public enum SQLiteType {
    TEXT
}
