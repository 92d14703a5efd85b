/*
 * Small working replacement of DBFlow's @Migration, written for this project (DBFlow is not served
 * by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a migration of the database named by {@link #database()}. It runs when a database older
 * than {@link #version()} is opened at that version or a newer one. The project's
 * DatabaseDefinition subclass registers each marked class under its version.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Migration {
    int version();

    String database();
}
