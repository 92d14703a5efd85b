/*
 * Small working replacement of DBFlow's @Database, written for this project (DBFlow is not served
 * by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that names one SQLite database and its schema version. The project's
 * DatabaseDefinition subclass for that class (data/db/*_Database) carries the same name and version.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Database {
    String name();

    int version();
}
