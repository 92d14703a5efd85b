/*
 * Maps ExpressMsgBean objects to and from rows of the SQLite table `express_msg_table` through
 * DBFlow's ModelAdapter contract. Here `goods_id` is a plain INTEGER primary key with no
 * AUTOINCREMENT, so the model supplies it, and every insert, update and delete binds it from
 * getGoods_id. The static Property fields name columns for queries. Each SQL string below pairs
 * with a bind method that fills its placeholders in the same column order as
 * ALL_COLUMN_PROPERTIES.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ExpressMsgBean_Table extends ModelAdapter<ExpressMsgBean> {
  /**
   * This is the primary-key column; exists, the update WHERE clause and delete all match on this
   * value.
   */
  public static final Property<Long> goods_id = new Property<>(ExpressMsgBean.class, "goods_id");

  public static final Property<String> type = new Property<>(ExpressMsgBean.class, "type");

  public static final Property<String> mailno = new Property<>(ExpressMsgBean.class, "mailno");

  public static final Property<String> expcom_code = new Property<>(ExpressMsgBean.class, "expcom_code");

  public static final Property<String> money = new Property<>(ExpressMsgBean.class, "money");

  public static final Property<String> create_time = new Property<>(ExpressMsgBean.class, "create_time");

  public static final Property<String> readStatus = new Property<>(ExpressMsgBean.class, "readStatus");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{goods_id, type, mailno, expcom_code, money, create_time, readStatus};

  /**
   * Both indexes are non-unique and lead with goods_id, the primary key, pairing it with mailno
   * and readStatus respectively.
   */
  public static final IndexProperty<ExpressMsgBean> index_firstIndex = new IndexProperty<>("firstIndex", false, ExpressMsgBean.class, goods_id, mailno);

  public static final IndexProperty<ExpressMsgBean> index_secondIndex = new IndexProperty<>("secondIndex", false, ExpressMsgBean.class, goods_id, readStatus);

  public ExpressMsgBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExpressMsgBean> getModelClass() {
    return ExpressMsgBean.class;
  }

  @Override
  public final String getTableName() {
    return "`express_msg_table`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ExpressMsgBean newInstance() {
    return new ExpressMsgBean();
  }

  @Override
  public final Property getProperty(String name) {
    // Names are backtick-quoted first so bare and quoted spellings match the same case; an unknown
    // column throws IllegalArgumentException.
    String propName = QueryBuilder.quoteIfNeeded(name);
    switch (propName) {
      case "`goods_id`":
        return goods_id;
      case "`type`":
        return type;
      case "`mailno`":
        return mailno;
      case "`expcom_code`":
        return expcom_code;
      case "`money`":
        return money;
      case "`create_time`":
        return create_time;
      case "`readStatus`":
        return readStatus;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getCreationQuery() {
    // goods_id carries no AUTOINCREMENT, so inserting two models with the same goods_id is
    // rejected by the primary-key constraint instead of receiving a fresh key.
    return "CREATE TABLE IF NOT EXISTS `express_msg_table`(`goods_id` INTEGER, `type` TEXT, `mailno` TEXT, `expcom_code` TEXT, `money` TEXT, `create_time` TEXT, `readStatus` TEXT, PRIMARY KEY(`goods_id`))";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      ExpressMsgBean model, int start) {
    // goods_id is bound here as well, so with start 0 the seven values fill placeholders 1 to 7 of
    // getCompiledStatementQuery in column order.
    sqLiteStatement.bindLong(1 + start, model.getGoods_id());
    sqLiteStatement.bindStringOrNull(2 + start, model.getType());
    sqLiteStatement.bindStringOrNull(3 + start, model.getMailno());
    sqLiteStatement.bindStringOrNull(4 + start, model.getExpcom_code());
    sqLiteStatement.bindStringOrNull(5 + start, model.getMoney());
    sqLiteStatement.bindStringOrNull(6 + start, model.getCreate_time());
    sqLiteStatement.bindStringOrNull(7 + start, model.getReadStatus());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExpressMsgBean model) {
    // goods_id is included because the key comes from the model rather than from SQLite.
    values.put("`goods_id`", model.getGoods_id());
    values.put("`type`", model.getType());
    values.put("`mailno`", model.getMailno());
    values.put("`expcom_code`", model.getExpcom_code());
    values.put("`money`", model.getMoney());
    values.put("`create_time`", model.getCreate_time());
    values.put("`readStatus`", model.getReadStatus());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      ExpressMsgBean model) {
    // There are eight placeholders: positions 1 to 7 fill the SET list and position 8 fills the
    // WHERE clause, both from getGoods_id, so the row keeps its key.
    sqLiteStatement.bindLong(1, model.getGoods_id());
    sqLiteStatement.bindStringOrNull(2, model.getType());
    sqLiteStatement.bindStringOrNull(3, model.getMailno());
    sqLiteStatement.bindStringOrNull(4, model.getExpcom_code());
    sqLiteStatement.bindStringOrNull(5, model.getMoney());
    sqLiteStatement.bindStringOrNull(6, model.getCreate_time());
    sqLiteStatement.bindStringOrNull(7, model.getReadStatus());
    sqLiteStatement.bindLong(8, model.getGoods_id());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, ExpressMsgBean model) {
    sqLiteStatement.bindLong(1, model.getGoods_id());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ExpressMsgBean model) {
    // Each column is read by name; the OrDefault getters yield a default when a value is null or
    // the column is missing from the cursor.
    model.setGoods_id(cursor.getLongOrDefault("goods_id"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setMailno(cursor.getStringOrDefault("mailno"));
    model.setExpcom_code(cursor.getStringOrDefault("expcom_code"));
    model.setMoney(cursor.getStringOrDefault("money"));
    model.setCreate_time(cursor.getStringOrDefault("create_time"));
    model.setReadStatus(cursor.getStringOrDefault("readStatus"));
  }

  @Override
  public final boolean exists(ExpressMsgBean model, DatabaseWrapper wrapper) {
    // No key check precedes the query. A model with goods_id 0 still runs SELECT COUNT and reports
    // true only if a row with key 0 exists.
    return SQLite.selectCountOf().from(ExpressMsgBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ExpressMsgBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(goods_id.eq(model.getGoods_id()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists all seven columns including goods_id, matching the positions bound by
    // bindToInsertStatement.
    return "INSERT INTO `express_msg_table`(`goods_id`,`type`,`mailno`,`expcom_code`,`money`,`create_time`,`readStatus`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `express_msg_table` SET `goods_id`=?,`type`=?,`mailno`=?,`expcom_code`=?,`money`=?,`create_time`=?,`readStatus`=? WHERE `goods_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Only goods_id is bound, at position 1, by bindToDeleteStatement.
    return "DELETE FROM `express_msg_table` WHERE `goods_id`=?";
  }
}
