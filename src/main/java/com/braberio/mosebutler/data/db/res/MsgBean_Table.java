/*
 * Maps MsgBean objects to rows of message_table for DBFlow. The primary key is keyId, a long that
 * SQLite auto-increments and that this adapter reads and writes as a field directly. The column
 * named id is an ordinary text column alongside type, content, save_date and save_time, and it
 * plays no part in the key, the WHERE clauses or existence checks. Every bind method, SQL string
 * and cursor read keeps the order keyId, id, type, content, save_date, save_time. The plain insert
 * leaves keyId out so SQLite assigns it, and updateAutoIncrement then writes it back.
 */
package com.braberio.mosebutler.data.db.res;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MsgBean_Table extends ModelAdapter<MsgBean> {
  /**
   * Primary Key
   */
  public static final Property<Long> keyId = new Property<Long>(MsgBean.class, "keyId");

  public static final Property<String> id = new Property<String>(MsgBean.class, "id");

  public static final Property<String> type = new Property<String>(MsgBean.class, "type");

  public static final Property<String> content = new Property<String>(MsgBean.class, "content");

  public static final Property<String> save_date = new Property<String>(MsgBean.class, "save_date");

  public static final Property<String> save_time = new Property<String>(MsgBean.class, "save_time");

  /**
   * keyId comes first, matching getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{keyId, id, type, content, save_date, save_time};

  public MsgBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MsgBean> getModelClass() {
    return MsgBean.class;
  }

  @Override
  public final MsgBean newInstance() {
    return new MsgBean();
  }

  @Override
  public final Property getProperty(String name) {
    // Names are quoted before matching. "id" resolves to the text property here, not to the key.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`keyId`": {
        return keyId;
      }
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`content`": {
        return content;
      }
      case "`save_date`": {
        return save_date;
      }
      case "`save_time`": {
        return save_time;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void updateAutoIncrement(MsgBean model, Number id) {
    // The id parameter is the new row key from SQLite; it goes into keyId, not into the text id
    // column.
    model.keyId = id.longValue();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Number getAutoIncrementingId(MsgBean model) {
    return model.keyId;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final ModelSaver<MsgBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<MsgBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, MsgBean model) {
    // The text id is bound as an ordinary value. keyId is left out so the insert lets SQLite
    // choose it.
    contentValues.put("`id`", model.getId());
    contentValues.put("`type`", model.getType());
    contentValues.put("`content`", model.getContent());
    contentValues.put("`save_date`", model.getSave_date());
    contentValues.put("`save_time`", model.getSave_time());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, MsgBean model) {
    // keyId comes first, so the values cover all six columns.
    contentValues.put("`keyId`", model.keyId);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, MsgBean model,
                                          int start) {
    // With start 0 the values fill ?1..?5 of the insert without keyId; bindToStatement passes 1,
    // so they fill ?2..?6.
    databaseStatement.bindStringOrNull(1 + start, model.getId());
    databaseStatement.bindStringOrNull(2 + start, model.getType());
    databaseStatement.bindStringOrNull(3 + start, model.getContent());
    databaseStatement.bindStringOrNull(4 + start, model.getSave_date());
    databaseStatement.bindStringOrNull(5 + start, model.getSave_time());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, MsgBean model) {
    // keyId takes ?1 ahead of the five text columns.
    databaseStatement.bindLong(1, model.keyId);
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, MsgBean model) {
    // ?1..?6 rewrite all columns, keyId included, and ?7 matches the row by keyId.
    databaseStatement.bindLong(1, model.keyId);
    databaseStatement.bindStringOrNull(2, model.getId());
    databaseStatement.bindStringOrNull(3, model.getType());
    databaseStatement.bindStringOrNull(4, model.getContent());
    databaseStatement.bindStringOrNull(5, model.getSave_date());
    databaseStatement.bindStringOrNull(6, model.getSave_time());
    databaseStatement.bindLong(7, model.keyId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, MsgBean model) {
    databaseStatement.bindLong(1, model.keyId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MsgBean model) {
    // Missing or NULL columns get defaults: 0 for keyId and null for text.
    model.keyId = cursor.getLongOrDefault("keyId");
    model.setId(cursor.getStringOrDefault("id"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setSave_date(cursor.getStringOrDefault("save_date"));
    model.setSave_time(cursor.getStringOrDefault("save_time"));
  }

  @Override
  public final boolean exists(MsgBean model, DatabaseWrapper wrapper) {
    // A keyId of 0 or less means the bean has not been inserted, so no query runs. Otherwise a
    // count query on keyId decides.
    return model.keyId > 0 && SQLite.selectCountOf()
    .from(MsgBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MsgBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on keyId only, so two beans with the same text id but different keyId are separate
    // rows.
    clause.and(keyId.eq(model.keyId));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "keyId";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `message_table`(`keyId`,`id`,`type`,`content`,`save_date`,`save_time`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The text id has no UNIQUE constraint, so repeated values are allowed.
    return "CREATE TABLE IF NOT EXISTS `message_table`(`keyId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `type` TEXT, `content` TEXT, `save_date` TEXT, `save_time` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by keyId; bindToDeleteStatement supplies it.
    return "DELETE FROM `message_table` WHERE `keyId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // keyId is absent so AUTOINCREMENT supplies it.
    return "INSERT INTO `message_table`(`id`,`type`,`content`,`save_date`,`save_time`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`message_table`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven placeholders, matching bindToUpdateStatement, with keyId in both the SET and the
    // WHERE.
    return "UPDATE `message_table` SET `keyId`=?,`id`=?,`type`=?,`content`=?,`save_date`=?,`save_time`=? WHERE `keyId`=?";
  }
}
