/*
 * Small working replacement of DBFlow's Where, written for this project (DBFlow is not
 * served by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole statement: its head (SELECT ... FROM t, UPDATE t SET ..., DELETE FROM t) with the WHERE
 * conditions and ORDER BY. It runs on the model's database, or on the wrapper given to hasData.
 */
public class Where<T> {
    private final Class<T> table;
    private final String head;
    private final List<Object> headArgs;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final StringBuilder orderBy = new StringBuilder();

    Where(Class<T> table, String head, List<Object> headArgs, SQLOperator[] conditions) {
        this.table = table;
        this.head = head;
        this.headArgs = headArgs;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ",")
                .append(property.getNameAlias().getQuery())
                .append(ascending ? " ASC" : " DESC");
        return this;
    }

    public List<T> queryList() {
        return query("");
    }

    /**
     * @return the first row, or null when none matches
     */
    public T querySingle() {
        List<T> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Runs the query and reads a number from the first column of the first row, as a
     * selectCountOf() query gives.
     */
    public long count() {
        return count(database());
    }

    /**
     * For a selectCountOf() query: whether any row matches, read through the given database (so
     * it sees the caller's open transaction).
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /**
     * Runs an UPDATE or DELETE now, on the calling thread.
     */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = build(args, "");
        database().execSQL(sql, args.toArray());
    }

    /**
     * The same statement, to run later on the background database queue.
     */
    public AsyncQuery async() {
        return new AsyncQuery(this);
    }

    private List<T> query(String limit) {
        List<Object> args = new ArrayList<>();
        String sql = build(args, limit);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        FlowCursor cursor = database().rawQuery(sql, toStrings(args));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = build(args, "");
        FlowCursor cursor = wrapper.rawQuery(sql, toStrings(args));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private String build(List<Object> args, String limit) {
        args.addAll(headArgs);
        StringBuilder where = new StringBuilder();
        conditions.appendTo(where, args);
        StringBuilder sql = new StringBuilder(head);
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        return sql.append(orderBy).append(limit).toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    /**
     * A query takes its arguments as text; SQLite compares text with a number column numerically,
     * so numbers still match as numbers.
     */
    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }
}
