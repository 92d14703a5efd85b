/*
 * Maps TodayDispatchBean objects to rows of today_dispatch_table for DBFlow, keyed by an
 * auto-incrementing long id. Inserts leave id out so that SQLite assigns it, and
 * AutoIncrementModelSaver writes the new id back through updateAutoIncrement. The full-row
 * statements include id, for copies and updates. Static Property constants describe the eight
 * stored columns for typed queries, and five index constants group them into named non-unique
 * indexes. The bean's isCheck and expcomName are never bound or loaded.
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

public final class TodayDispatchBean_Table extends ModelAdapter<TodayDispatchBean> {

  /**
   * Primary Key!
   */
  public static final Property<Long> id = new Property<>(TodayDispatchBean.class, "id");

  public static final Property<String> mailno = new Property<>(TodayDispatchBean.class, "mailno");

  public static final Property<String> expcom = new Property<>(TodayDispatchBean.class, "expcom");

  public static final Property<String> status = new Property<>(TodayDispatchBean.class, "status");

  public static final Property<String> saveDate = new Property<>(TodayDispatchBean.class, "saveDate");

  public static final Property<String> time_insert = new Property<>(TodayDispatchBean.class, "time_insert");

  public static final Property<String> date_insert = new Property<>(TodayDispatchBean.class, "date_insert");

  public static final Property<String> relate_dispatch_id = new Property<>(TodayDispatchBean.class, "relate_dispatch_id");

  /**
   * The eight stored columns, in the order used by every SQL string below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,mailno,expcom,status,saveDate,time_insert,date_insert,relate_dispatch_id};

  /**
   * The first three indexes lead with id and add time_insert and date_insert. The fourth covers
   * status, date_insert and relate_dispatch_id, and the fifth covers time_insert alone. Each
   * passes false, so none enforces uniqueness.
   */
  public static final IndexProperty<TodayDispatchBean> index_firstIndex2 = new IndexProperty<>("firstIndex2", false, TodayDispatchBean.class, id,mailno,expcom,time_insert,date_insert);

  public static final IndexProperty<TodayDispatchBean> index_secondIndex2 = new IndexProperty<>("secondIndex2", false, TodayDispatchBean.class, id,status,time_insert,date_insert);

  public static final IndexProperty<TodayDispatchBean> index_thirdIndex2 = new IndexProperty<>("thirdIndex2", false, TodayDispatchBean.class, id,saveDate,time_insert,date_insert);

  public static final IndexProperty<TodayDispatchBean> index_fourthIndex = new IndexProperty<>("fourthIndex", false, TodayDispatchBean.class, status,date_insert,relate_dispatch_id);

  public static final IndexProperty<TodayDispatchBean> index_fiveIndex = new IndexProperty<>("fiveIndex", false, TodayDispatchBean.class, time_insert);

  public TodayDispatchBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TodayDispatchBean> getModelClass() {
    return TodayDispatchBean.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The name is backtick-quoted if needed, so id and `id` both match; any name outside these eight
   * throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case '`' + "id" + '`': {
        return id;
      }
      case '`' + "mailno" + '`': {
        return mailno;
      }
      case '`' + "expcom" + '`': {
        return expcom;
      }
      case '`' + "status" + '`': {
        return status;
      }
      case '`' + "saveDate" + '`': {
        return saveDate;
      }
      case '`' + "time_insert" + '`': {
        return time_insert;
      }
      case '`' + "date_insert" + '`': {
        return date_insert;
      }
      case '`' + "relate_dispatch_id" + '`': {
        return relate_dispatch_id;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`today_dispatch_table`";
  }

  @Override
  public final TodayDispatchBean newInstance() {
    return new TodayDispatchBean();
  }

  /**
   * Receives the row id that SQLite assigned after an insert; longValue() converts whatever Number
   * type arrives into the long field.
   */
  @Override
  public final void updateAutoIncrement(TodayDispatchBean model, Number id) {
    model.setId(id.longValue());
  }

  /**
   * Returns the boxed id; a value of 0 or less is what exists treats as not yet stored.
   */
  @Override
  public final Number getAutoIncrementingId(TodayDispatchBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * AutoIncrementModelSaver ties saving to this adapter's auto-increment methods, so that the
   * assigned id is copied back into the bean.
   */
  @Override
  public final ModelSaver<TodayDispatchBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<TodayDispatchBean>();
  }

  /**
   * Writes id first and then delegates the other seven columns to bindToInsertValues, so a change
   * to those columns needs editing in one place only.
   */
  @Override
  public final void bindToContentValues(ContentValues values, TodayDispatchBean model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Leaves id out so that the AUTOINCREMENT column receives a fresh value on insert.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TodayDispatchBean model) {
    values.put("`mailno`", model.getMailno());
    values.put("`expcom`", model.getExpcom());
    values.put("`status`", model.getStatus());
    values.put("`saveDate`", model.getSaveDate());
    values.put("`time_insert`", model.getTime_insert());
    values.put("`date_insert`", model.getDate_insert());
    values.put("`relate_dispatch_id`", model.getRelate_dispatch_id());
  }

  /**
   * Binds seven fields at start+1 to start+7. With start 0 they fill the seven placeholders of
   * getInsertStatementQuery; bindToStatement passes 1, so they land at 2 to 8 after id.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TodayDispatchBean model, int start) {
    statement.bindStringOrNull(1 + start, model.getMailno());
    statement.bindStringOrNull(2 + start, model.getExpcom());
    statement.bindStringOrNull(3 + start, model.getStatus());
    statement.bindStringOrNull(4 + start, model.getSaveDate());
    statement.bindStringOrNull(5 + start, model.getTime_insert());
    statement.bindStringOrNull(6 + start, model.getDate_insert());
    statement.bindStringOrNull(7 + start, model.getRelate_dispatch_id());
  }

  /**
   * Fills getCompiledStatementQuery: id goes to placeholder 1, and the offset of 1 shifts the
   * rest, so mailno goes to 1 + 1 = 2 and relate_dispatch_id to 8.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, TodayDispatchBean model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Placeholders 1 to 8 fill the SET list and placeholder 9 fills WHERE id, all from getId. The
   * row therefore keeps its id, and the update targets the row with the model's id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TodayDispatchBean model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getMailno());
    statement.bindStringOrNull(3, model.getExpcom());
    statement.bindStringOrNull(4, model.getStatus());
    statement.bindStringOrNull(5, model.getSaveDate());
    statement.bindStringOrNull(6, model.getTime_insert());
    statement.bindStringOrNull(7, model.getDate_insert());
    statement.bindStringOrNull(8, model.getRelate_dispatch_id());
    statement.bindLong(9, model.getId());
  }

  /**
   * Deletes by id alone, the single placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TodayDispatchBean model) {
    statement.bindLong(1, model.getId());
  }

  /**
   * Sets the eight stored fields by column name; isCheck and expcomName stay as newInstance or the
   * caller left them.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, TodayDispatchBean model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setMailno(cursor.getStringOrDefault("mailno"));
    model.setExpcom(cursor.getStringOrDefault("expcom"));
    model.setStatus(cursor.getStringOrDefault("status"));
    model.setSaveDate(cursor.getStringOrDefault("saveDate"));
    model.setTime_insert(cursor.getStringOrDefault("time_insert"));
    model.setDate_insert(cursor.getStringOrDefault("date_insert"));
    model.setRelate_dispatch_id(cursor.getStringOrDefault("relate_dispatch_id"));
  }

  /**
   * The id > 0 test short-circuits, so a bean whose id is still 0 or negative counts as absent
   * without querying the database.
   */
  @Override
  public final boolean exists(TodayDispatchBean model, DatabaseWrapper wrapper) {
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(TodayDispatchBean.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TodayDispatchBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // INTEGER PRIMARY KEY AUTOINCREMENT makes id SQLite's rowid and stops ids of deleted rows from
    // being reused.
    return "CREATE TABLE IF NOT EXISTS `today_dispatch_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mailno` TEXT, `expcom` TEXT, `status` TEXT, `saveDate` TEXT, `time_insert` TEXT, `date_insert` TEXT, `relate_dispatch_id` TEXT)";
  }

  /**
   * Omits id; it is paired with bindToInsertStatement at start 0 for inserts where the database
   * assigns the id.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `today_dispatch_table`(`mailno`,`expcom`,`status`,`saveDate`,`time_insert`,`date_insert`,`relate_dispatch_id`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * Includes id, for writing a row with a known id; it is paired with bindToStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `today_dispatch_table`(`id`,`mailno`,`expcom`,`status`,`saveDate`,`time_insert`,`date_insert`,`relate_dispatch_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `today_dispatch_table` SET `id`=?,`mailno`=?,`expcom`=?,`status`=?,`saveDate`=?,`time_insert`=?,`date_insert`=?,`relate_dispatch_id`=? WHERE `id`=?";
  }

  /**
   * Its single placeholder is bound by bindToDeleteStatement.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `today_dispatch_table` WHERE `id`=?";
  }
}
