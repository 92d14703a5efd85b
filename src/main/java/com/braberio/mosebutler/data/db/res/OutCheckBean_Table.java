/*
 * Maps OutCheckBean objects to rows of the SQLite table `out_check_table` for DBFlow, which calls
 * these methods to create, save, update, delete and load models. The id column is an
 * auto-increment primary key: SQLite fills it on insert and updateAutoIncrement writes it back
 * into the model. The column order in ALL_COLUMN_PROPERTIES matches the column order the SQL
 * strings and bind methods use. Each bind method must fill exactly the placeholder positions of
 * its matching SQL string.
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

public final class OutCheckBean_Table extends ModelAdapter<OutCheckBean> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(OutCheckBean.class, "id");

  public static final Property<String> mailno = new Property<String>(OutCheckBean.class, "mailno");

  public static final Property<String> expcom = new Property<String>(OutCheckBean.class, "expcom");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,mailno,expcom};

  /**
   * Declares an index named firstIndex over id and mailno. The false argument is the unique flag,
   * so the index is not unique.
   */
  public static final IndexProperty<OutCheckBean> index_firstIndex = new IndexProperty<OutCheckBean>("firstIndex", false, OutCheckBean.class,id,mailno);

  public OutCheckBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OutCheckBean> getModelClass() {
    return OutCheckBean.class;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either id or `id`. Both become the backticked form that the
    // cases compare against.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`mailno`": {
        return mailno;
      }
      case "`expcom`": {
        return expcom;
      }
      default: {
        // Any name outside this table's three columns throws here instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(OutCheckBean model, Number id) {
    // Receives the row id that SQLite generated for an insert. longValue narrows whatever Number
    // type arrives to the model's long field.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(OutCheckBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `out_check_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mailno` TEXT, `expcom` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns the next auto-increment value. Only mailno and expcom are
    // bound.
    return "INSERT INTO `out_check_table`(`mailno`,`expcom`) VALUES (?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, OutCheckBean model,
      int start) {
    // The start offset lets one method serve both insert queries. With start 0 the values go to
    // placeholders 1 and 2 of the insert query. With start 1 they go to 2 and 3 of the compiled
    // query, after the id.
    sqLiteStatement.bindStringOrNull(start + 1, model.getMailno());
    sqLiteStatement.bindStringOrNull(start + 2, model.getExpcom());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `out_check_table`(`id`,`mailno`,`expcom`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `out_check_table` SET `id`=?,`mailno`=?,`expcom`=? WHERE `id`=?";
  }

  @Override
  public final ModelSaver<OutCheckBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<OutCheckBean>();
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, OutCheckBean model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, OutCheckBean model) {
    // The id is bound twice: at position 1 for the SET list and at 4 for the WHERE clause. The row
    // is matched and rewritten with the same key.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getMailno());
    sqLiteStatement.bindStringOrNull(3, model.getExpcom());
    sqLiteStatement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, OutCheckBean model) {
    // Puts id ahead of the shared columns, so the full-row values carry the key while
    // bindToInsertValues on its own leaves it out.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OutCheckBean model) {
    values.put("`mailno`", model.getMailno());
    values.put("`expcom`", model.getExpcom());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, OutCheckBean model) {
    sqLiteStatement.bindLong(1, model.getId());
    // Trace: id goes to placeholder 1, then start 1 puts mailno at 2 and expcom at 3. This matches
    // the three columns of the compiled query.
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `out_check_table` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OutCheckBean model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setMailno(cursor.getStringOrDefault("mailno"));
    model.setExpcom(cursor.getStringOrDefault("expcom"));
  }

  @Override
  public final boolean exists(OutCheckBean model, DatabaseWrapper wrapper) {
    // An id of zero or less short-circuits to false, so no count query runs for such a model.
    return model.getId() > 0 && SQLite.selectCountOf().from(OutCheckBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OutCheckBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`out_check_table`";
  }

  @Override
  public final OutCheckBean newInstance() {
    return new OutCheckBean();
  }
}
