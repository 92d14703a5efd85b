/*
 * Maps ScanTypeBean objects to the SQLite table `scantype_table` through DBFlow's adapter
 * callbacks. SQLite generates the auto-increment id on insert, and AutoIncrementModelSaver passes
 * it back through updateAutoIncrement. The code and name columns are text and are bound with
 * bindStringOrNull, so null fields are stored as SQL NULL. Updates, deletes and existence checks
 * all locate a row by id alone, through getPrimaryConditionClause and the WHERE placeholders.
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

public final class ScanTypeBean_Table extends ModelAdapter<ScanTypeBean> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(ScanTypeBean.class, "id");

  public static final Property<String> code = new Property<String>(ScanTypeBean.class, "code");

  public static final Property<String> name = new Property<String>(ScanTypeBean.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,code,name};

  /**
   * A non-unique index named firstIndex over id and code. The false argument is the unique flag.
   */
  public static final IndexProperty<ScanTypeBean> index_firstIndex = new IndexProperty<ScanTypeBean>("firstIndex", false, ScanTypeBean.class,id,code);

  public ScanTypeBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ScanTypeBean> getModelClass() {
    return ScanTypeBean.class;
  }

  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    // Normalises the argument, so code and `code` resolve to the same Property.
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`code`": {
        return code;
      }
      case "`name`": {
        // The qualified name is needed because the String parameter called name hides the static
        // field. Unqualified, the parameter would be referenced, and that is not a Property.
        return ScanTypeBean_Table.name;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ScanTypeBean model, Number id) {
    // Copies the generated row id into the model after an insert, narrowing the Number to long.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(ScanTypeBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `scantype_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `name` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so that SQLite chooses it. Placeholders 1 and 2 take code and name.
    return "INSERT INTO `scantype_table`(`code`,`name`) VALUES (?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ScanTypeBean model,
      int start) {
    // With start 0 code and name land on 1 and 2. bindToStatement passes start 1, shifting them to
    // 2 and 3 behind the id.
    sqLiteStatement.bindStringOrNull(start + 1, model.getCode());
    sqLiteStatement.bindStringOrNull(start + 2, model.getName());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `scantype_table`(`id`,`code`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `scantype_table` SET `id`=?,`code`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final ModelSaver<ScanTypeBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<ScanTypeBean>();
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, ScanTypeBean model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, ScanTypeBean model) {
    // Position 1 feeds SET `id`, and position 4 feeds WHERE `id`. Both take the model's id, so the
    // key stays unchanged.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getCode());
    sqLiteStatement.bindStringOrNull(3, model.getName());
    sqLiteStatement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ScanTypeBean model) {
    // Adds the key, then reuses the insert values for code and name.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ScanTypeBean model) {
    values.put("`code`", model.getCode());
    values.put("`name`", model.getName());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, ScanTypeBean model) {
    sqLiteStatement.bindLong(1, model.getId());
    // Fills the compiled query: id at placeholder 1, then code at 2 and name at 3 by way of start
    // 1.
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `scantype_table` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ScanTypeBean model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setCode(cursor.getStringOrDefault("code"));
    model.setName(cursor.getStringOrDefault("name"));
  }

  @Override
  public final boolean exists(ScanTypeBean model, DatabaseWrapper wrapper) {
    // A non-positive id returns false immediately. Otherwise a count query keyed on id decides.
    return model.getId() > 0 && SQLite.selectCountOf().from(ScanTypeBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ScanTypeBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on id alone, which is the single primary-key column.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`scantype_table`";
  }

  @Override
  public final ScanTypeBean newInstance() {
    return new ScanTypeBean();
  }
}
