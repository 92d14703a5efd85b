/*
 * Maps AreaBean objects to rows of area_table for the DBFlow ORM. Property fields serve query
 * building, the bind methods write a bean into insert, update and delete statements, and
 * loadFromCursor reads one back. The auto-increment primary key is id, and the other columns are
 * the text fields code, name and belong. Inserts leave id out for SQLite to assign and
 * updateAutoIncrement copies the result onto the bean, while update, delete and exists locate the
 * row by id.
 */
package com.braberio.mosebutler.data.db.res;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class AreaBean_Table extends ModelAdapter<AreaBean> {
    public static final Property<Long> id = new Property(AreaBean.class, "id");

    public static final Property<String> code = new Property(AreaBean.class, "code");

    public static final Property<String> name = new Property(AreaBean.class, "name");

    public static final Property<String> belong = new Property(AreaBean.class, "belong");

    /**
     * Order matches the columns of getCreationQuery and getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, code, name, belong};

    /**
     * Non-unique index named firstIndex over id and code together.
     */
    public static final IndexProperty<AreaBean> index_firstIndex = new IndexProperty<>("firstIndex", false, AreaBean.class, id, code);

    public AreaBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AreaBean> getModelClass() {
        return AreaBean.class;
    }

    @Override
    public final AreaBean newInstance() {
        return new AreaBean();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first makes "code" and "`code`" both resolve; an unknown name throws
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`code`": {
                return code;
            }
            case "`name`": {
                return name;
            }
            case "`belong`": {
                return belong;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(AreaBean model, Number id) {
        // Writes the id SQLite generated for a new row back onto the bean.
        model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(AreaBean model) {
        return model.getId();
    }

    @Override
    public final ModelSaver<AreaBean> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Leaves id out so SQLite chooses it; bindToContentValues puts id first for writes that name
     * the key.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, AreaBean model) {

        values.put("`code`", model.getCode());

        values.put("`name`", model.getName());

        values.put("`belong`", model.getBelong());
    }

    @Override
    public final void bindToContentValues(ContentValues values, AreaBean model) {
        values.put("`id`", model.getId());
        bindToInsertValues(values, model);
    }

    /**
     * Binds code, name and belong to slots start+1 to start+3. Start 0 fills the three
     * placeholders of the plain insert, and start 1 fills slots 2 to 4 of the compiled insert
     * after id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AreaBean model, int start) {

        statement.bindStringOrNull(1 + start, model.getCode());

        statement.bindStringOrNull(2 + start, model.getName());

        statement.bindStringOrNull(3 + start, model.getBelong());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, AreaBean model) {
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Slots 1 to 4 are the SET values id, code, name and belong, and slot 5 is the WHERE id with
     * the same value, so the key itself never changes.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, AreaBean model) {
        statement.bindLong(1, model.getId());

        statement.bindStringOrNull(2, model.getCode());

        statement.bindStringOrNull(3, model.getName());

        statement.bindStringOrNull(4, model.getBelong());
        statement.bindLong(5, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, AreaBean model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, AreaBean model) {
        // The OrDefault getters yield a default instead of failing when a column is absent or NULL
        // in the cursor.
        model.setId(cursor.getLongOrDefault("id"));
        model.setCode(cursor.getStringOrDefault("code"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setBelong(cursor.getStringOrDefault("belong"));
    }

    @Override
    public final boolean exists(AreaBean model, DatabaseWrapper wrapper) {
        // An id of 0 or below marks an unsaved bean and skips the query; a positive id is checked
        // with a count on the primary key.
        return model.getId() > 0 && SQLite.selectCountOf().from(AreaBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(AreaBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery this writes id explicitly, using four placeholders.
        return "INSERT INTO `area_table`(`id`,`code`,`name`,`belong`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // A no-op when the table already exists; id is the autoincrement primary key.
        return "CREATE TABLE IF NOT EXISTS `area_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT, `belong` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `area_table` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `area_table`(`code`,`name`,`belong`) VALUES (?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`area_table`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `area_table` SET `id`=?,`code`=?,`name`=?,`belong`=? WHERE `id`=?";
    }
}
