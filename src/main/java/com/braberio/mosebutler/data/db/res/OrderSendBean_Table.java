/*
 * Maps OrderSendBean objects to rows of the SQLite table order_send_table through DBFlow's
 * ModelAdapter contract. Static Property fields name each column for query building, and three
 * IndexProperty fields define indexes. Fixed SQL strings are filled by matching bind methods:
 * bindToInsertStatement, bindToStatement, bindToUpdateStatement and bindToDeleteStatement write
 * parameters by position, so each must keep the column order of its SQL string. loadFromCursor
 * reads values back by column name. The id column is auto-incremented, and updateAutoIncrement
 * copies the row id the database assigns back into the model.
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

/**
 * Adapter constructed with the database definition it belongs to; every method is final and keeps
 * no per-instance state beyond what the superclass holds.
 */
public final class OrderSendBean_Table extends ModelAdapter<OrderSendBean> {
  /**
   * Primary Long ID!
   */
  public static final Property<Long> id = new Property<Long>(OrderSendBean.class, "id");

  public static final Property<String> order_id = new Property<String>(OrderSendBean.class, "order_id");

  public static final Property<String> branch_id = new Property<String>(OrderSendBean.class, "branch_id");

  public static final Property<String> mailno = new Property<String>(OrderSendBean.class, "mailno");

  public static final Property<String> expcom = new Property<String>(OrderSendBean.class, "expcom");

  public static final Property<String> status = new Property<String>(OrderSendBean.class, "status");

  public static final Property<String> sender_name = new Property<String>(OrderSendBean.class, "sender_name");

  public static final Property<String> sender_mobile = new Property<String>(OrderSendBean.class, "sender_mobile");

  /**
   * Declared as Integer, stored as an INTEGER column, bound with bindLong and read back with
   * getIntOrDefault.
   */
  public static final Property<Integer> sender_area_id = new Property<Integer>(OrderSendBean.class, "sender_area_id");

  public static final Property<String> sender_area_names = new Property<String>(OrderSendBean.class, "sender_area_names");

  public static final Property<String> sender_address = new Property<String>(OrderSendBean.class, "sender_address");

  public static final Property<String> receiver_name = new Property<String>(OrderSendBean.class, "receiver_name");

  public static final Property<String> receiver_mobile = new Property<String>(OrderSendBean.class, "receiver_mobile");

  public static final Property<Integer> receiver_area_id = new Property<Integer>(OrderSendBean.class, "receiver_area_id");

  public static final Property<String> receiver_area_names = new Property<String>(OrderSendBean.class, "receiver_area_names");

  public static final Property<String> receiver_address = new Property<String>(OrderSendBean.class, "receiver_address");

  /**
   * Money-like values are stored as SQLite REAL and bound with bindDouble, so they carry
   * floating-point rounding.
   */
  public static final Property<Double> freight = new Property<Double>(OrderSendBean.class, "freight");

  public static final Property<Double> express_freight = new Property<Double>(OrderSendBean.class, "express_freight");

  public static final Property<String> paymode = new Property<String>(OrderSendBean.class, "paymode");

  public static final Property<String> payer = new Property<String>(OrderSendBean.class, "payer");

  /**
   * Declared as Long and bound as a long; the code does not fix its unit.
   */
  public static final Property<Long> time_insert = new Property<Long>(OrderSendBean.class, "time_insert");

  public static final Property<Integer> print = new Property<Integer>(OrderSendBean.class, "print");

  public static final Property<Integer> got_employeeid = new Property<Integer>(OrderSendBean.class, "got_employeeid");

  public static final Property<String> info = new Property<String>(OrderSendBean.class, "info");

  public static final Property<Integer> send_id = new Property<Integer>(OrderSendBean.class, "send_id");

  /**
   * Listed in the same order as the columns in getCreationQuery and getCompiledStatementQuery,
   * with id first and send_id last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, order_id, branch_id, mailno, expcom, status, sender_name, sender_mobile, sender_area_id, sender_area_names, sender_address, receiver_name, receiver_mobile, receiver_area_id, receiver_area_names, receiver_address, freight, express_freight, paymode, payer, time_insert, print, got_employeeid, info, send_id};

  /**
   * The false argument makes this a non-unique index named firstIndex over the pair (id,
   * order_id).
   */
  public static final IndexProperty<OrderSendBean> index_firstIndex = new IndexProperty<OrderSendBean>("firstIndex", false, OrderSendBean.class, id, order_id);

  /**
   * Non-unique index named secondIndex over (id, mailno).
   */
  public static final IndexProperty<OrderSendBean> index_secondIndex = new IndexProperty<OrderSendBean>("secondIndex", false, OrderSendBean.class, id, mailno);

  /**
   * Non-unique index named thirdIndex over id alone.
   */
  public static final IndexProperty<OrderSendBean> index_thirdIndex = new IndexProperty<OrderSendBean>("thirdIndex", false, OrderSendBean.class, id);

  public OrderSendBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderSendBean> getModelClass() {
    return OrderSendBean.class;
  }

  @Override
  public final OrderSendBean newInstance() {
    return new OrderSendBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks so that both "mailno" and "`mailno`" reach the case
    // "`mailno`" below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`order_id`": {
        return order_id;
      }
      case "`branch_id`": {
        return branch_id;
      }
      case "`mailno`": {
        return mailno;
      }
      case "`expcom`": {
        return expcom;
      }
      case "`status`": {
        return status;
      }
      case "`sender_name`": {
        return sender_name;
      }
      case "`sender_mobile`": {
        return sender_mobile;
      }
      case "`sender_area_id`": {
        return sender_area_id;
      }
      case "`sender_area_names`": {
        return sender_area_names;
      }
      case "`sender_address`": {
        return sender_address;
      }
      case "`receiver_name`": {
        return receiver_name;
      }
      case "`receiver_mobile`": {
        return receiver_mobile;
      }
      case "`receiver_area_id`": {
        return receiver_area_id;
      }
      case "`receiver_area_names`": {
        return receiver_area_names;
      }
      case "`receiver_address`": {
        return receiver_address;
      }
      case "`freight`": {
        return freight;
      }
      case "`express_freight`": {
        return express_freight;
      }
      case "`paymode`": {
        return paymode;
      }
      case "`payer`": {
        return payer;
      }
      case "`time_insert`": {
        return time_insert;
      }
      case "`print`": {
        return print;
      }
      case "`got_employeeid`": {
        return got_employeeid;
      }
      case "`info`": {
        return info;
      }
      case "`send_id`": {
        return send_id;
      }
      default: {
        // Any name that is not one of the 25 columns ends here rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(OrderSendBean model, Number number) {
    // Called after an insert with the row id SQLite generated; longValue() narrows any Number type
    // to the long id.
    model.setId(number.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(OrderSendBean model) {
    // Autoboxes the model's id so the saver can read the current key as a Number.
    return model.getId();
  }

  @Override
  public final ModelSaver<OrderSendBean> createSingleModelSaver() {
    // Pairs with getAutoIncrementingId, updateAutoIncrement and getAutoIncrementingColumnName so
    // that saving can let SQLite assign id and then write it back.
    return new AutoIncrementModelSaver<OrderSendBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OrderSendBean model) {
    // Omits id so that an insert built from these values leaves key generation to the
    // AUTOINCREMENT column.
    values.put("`order_id`", model.getOrder_id());
    values.put("`branch_id`", model.getBranch_id());
    values.put("`mailno`", model.getMailno());
    values.put("`expcom`", model.getExpcom());
    values.put("`status`", model.getStatus());
    values.put("`sender_name`", model.getSender_name());
    values.put("`sender_mobile`", model.getSender_mobile());
    values.put("`sender_area_id`", model.getSender_area_id());
    values.put("`sender_area_names`", model.getSender_area_names());
    values.put("`sender_address`", model.getSender_address());
    values.put("`receiver_name`", model.getReceiver_name());
    values.put("`receiver_mobile`", model.getReceiver_mobile());
    values.put("`receiver_area_id`", model.getReceiver_area_id());
    values.put("`receiver_area_names`", model.getReceiver_area_names());
    values.put("`receiver_address`", model.getReceiver_address());
    values.put("`freight`", model.getFreight());
    values.put("`express_freight`", model.getExpress_freight());
    values.put("`paymode`", model.getPaymode());
    values.put("`payer`", model.getPayer());
    values.put("`time_insert`", model.getTime_insert());
    values.put("`print`", model.getPrint());
    values.put("`got_employeeid`", model.getGot_employeeid());
    values.put("`info`", model.getInfo());
    values.put("`send_id`", model.getSend_id());
  }

  @Override
  public final void bindToContentValues(ContentValues values, OrderSendBean model) {
    // Puts id first and then reuses bindToInsertValues for the other 24 columns, so the two
    // methods cannot drift apart.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderSendBean model,
                                          int start) {
    // Positions are 1-based and offset by start. With start 0 they fill the 24 placeholders of
    // getInsertStatementQuery, so send_id lands at 24. With start 1 from bindToStatement, order_id
    // moves to 2 and send_id to 25, matching getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getOrder_id());
    statement.bindStringOrNull(2 + start, model.getBranch_id());
    statement.bindStringOrNull(3 + start, model.getMailno());
    statement.bindStringOrNull(4 + start, model.getExpcom());
    statement.bindStringOrNull(5 + start, model.getStatus());
    statement.bindStringOrNull(6 + start, model.getSender_name());
    statement.bindStringOrNull(7 + start, model.getSender_mobile());
    // Integer values are widened to long for bindLong, since the statement API has no separate int
    // binder.
    statement.bindLong(8 + start, model.getSender_area_id());
    statement.bindStringOrNull(9 + start, model.getSender_area_names());
    statement.bindStringOrNull(10 + start, model.getSender_address());
    statement.bindStringOrNull(11 + start, model.getReceiver_name());
    statement.bindStringOrNull(12 + start, model.getReceiver_mobile());
    statement.bindLong(13 + start, model.getReceiver_area_id());
    statement.bindStringOrNull(14 + start, model.getReceiver_area_names());
    statement.bindStringOrNull(15 + start, model.getReceiver_address());
    // Both freight columns are bound in order at 16 and 17 plus start.
    statement.bindDouble(16 + start, model.getFreight());
    statement.bindDouble(17 + start, model.getExpress_freight());
    statement.bindStringOrNull(18 + start, model.getPaymode());
    statement.bindStringOrNull(19 + start, model.getPayer());
    statement.bindLong(20 + start, model.getTime_insert());
    statement.bindLong(21 + start, model.getPrint());
    statement.bindLong(22 + start, model.getGot_employeeid());
    statement.bindStringOrNull(23 + start, model.getInfo());
    statement.bindLong(24 + start, model.getSend_id());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OrderSendBean model) {
    // Slot 1 holds id because getCompiledStatementQuery lists id first; the other columns follow
    // from slot 2 through the start offset of 1.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OrderSendBean model) {
    // Positions 1 to 25 fill the SET list of getUpdateStatementQuery in column order, with id
    // rewritten to itself in slot 1.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getOrder_id());
    statement.bindStringOrNull(3, model.getBranch_id());
    statement.bindStringOrNull(4, model.getMailno());
    statement.bindStringOrNull(5, model.getExpcom());
    statement.bindStringOrNull(6, model.getStatus());
    statement.bindStringOrNull(7, model.getSender_name());
    statement.bindStringOrNull(8, model.getSender_mobile());
    statement.bindLong(9, model.getSender_area_id());
    statement.bindStringOrNull(10, model.getSender_area_names());
    statement.bindStringOrNull(11, model.getSender_address());
    statement.bindStringOrNull(12, model.getReceiver_name());
    statement.bindStringOrNull(13, model.getReceiver_mobile());
    statement.bindLong(14, model.getReceiver_area_id());
    statement.bindStringOrNull(15, model.getReceiver_area_names());
    statement.bindStringOrNull(16, model.getReceiver_address());
    statement.bindDouble(17, model.getFreight());
    statement.bindDouble(18, model.getExpress_freight());
    statement.bindStringOrNull(19, model.getPaymode());
    statement.bindStringOrNull(20, model.getPayer());
    statement.bindLong(21, model.getTime_insert());
    statement.bindLong(22, model.getPrint());
    statement.bindLong(23, model.getGot_employeeid());
    statement.bindStringOrNull(24, model.getInfo());
    statement.bindLong(25, model.getSend_id());
    // Slot 26 is the WHERE `id`=? placeholder, so the update touches only the row whose key
    // matches the model. If the model's id is 0, no row matches and nothing changes.
    statement.bindLong(26, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OrderSendBean model) {
    // The only placeholder in getDeleteStatementQuery is the id in its WHERE clause.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OrderSendBean model) {
    // Each value is looked up by column name, so the order of columns in the cursor does not
    // matter. The OrDefault getters fall back to a default when a column is absent from the cursor
    // or holds NULL, which lets partial projections load without failing.
    model.setId(cursor.getLongOrDefault("id"));
    model.setOrder_id(cursor.getStringOrDefault("order_id"));
    model.setBranch_id(cursor.getStringOrDefault("branch_id"));
    model.setMailno(cursor.getStringOrDefault("mailno"));
    model.setExpcom(cursor.getStringOrDefault("expcom"));
    model.setStatus(cursor.getStringOrDefault("status"));
    model.setSender_name(cursor.getStringOrDefault("sender_name"));
    model.setSender_mobile(cursor.getStringOrDefault("sender_mobile"));
    model.setSender_area_id(cursor.getIntOrDefault("sender_area_id"));
    model.setSender_area_names(cursor.getStringOrDefault("sender_area_names"));
    model.setSender_address(cursor.getStringOrDefault("sender_address"));
    model.setReceiver_name(cursor.getStringOrDefault("receiver_name"));
    model.setReceiver_mobile(cursor.getStringOrDefault("receiver_mobile"));
    model.setReceiver_area_id(cursor.getIntOrDefault("receiver_area_id"));
    model.setReceiver_area_names(cursor.getStringOrDefault("receiver_area_names"));
    model.setReceiver_address(cursor.getStringOrDefault("receiver_address"));
    model.setFreight(cursor.getDoubleOrDefault("freight"));
    model.setExpress_freight(cursor.getDoubleOrDefault("express_freight"));
    model.setPaymode(cursor.getStringOrDefault("paymode"));
    model.setPayer(cursor.getStringOrDefault("payer"));
    model.setTime_insert(cursor.getLongOrDefault("time_insert"));
    model.setPrint(cursor.getIntOrDefault("print"));
    model.setGot_employeeid(cursor.getIntOrDefault("got_employeeid"));
    model.setInfo(cursor.getStringOrDefault("info"));
    model.setSend_id(cursor.getIntOrDefault("send_id"));
  }

  @Override
  public final boolean exists(OrderSendBean model, DatabaseWrapper databaseWrapper) {
    // The && short-circuits: a model with id 0 or below, such as one not yet inserted, is reported
    // absent without running a query. Otherwise a SELECT COUNT on the primary-key clause decides
    // whether the row exists.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(OrderSendBean.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderSendBean model) {
    // The primary key is id alone, so the clause reduces to `id` = model id; exists and other
    // DBFlow key lookups use it.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted, unlike the backticked names in the SQL strings and getProperty.
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this insert includes id and has 25 placeholders, which
    // bindToStatement fills.
    return "INSERT INTO `order_send_table`(`id`,`order_id`,`branch_id`,`mailno`,`expcom`,`status`,`sender_name`,`sender_mobile`,`sender_area_id`,`sender_area_names`,`sender_address`,`receiver_name`,`receiver_mobile`,`receiver_area_id`,`receiver_area_names`,`receiver_address`,`freight`,`express_freight`,`paymode`,`payer`,`time_insert`,`print`,`got_employeeid`,`info`,`send_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Strings map to TEXT, Integer and Long fields to INTEGER, and Double fields to REAL.
    // AUTOINCREMENT makes SQLite assign ids that are not reused after deletes, which the id
    // write-back relies on.
    return "CREATE TABLE IF NOT EXISTS `order_send_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `order_id` TEXT, `branch_id` TEXT, `mailno` TEXT, `expcom` TEXT, `status` TEXT, `sender_name` TEXT, `sender_mobile` TEXT, `sender_area_id` INTEGER, `sender_area_names` TEXT, `sender_address` TEXT, `receiver_name` TEXT, `receiver_mobile` TEXT, `receiver_area_id` INTEGER, `receiver_area_names` TEXT, `receiver_address` TEXT, `freight` REAL, `express_freight` REAL, `paymode` TEXT, `payer` TEXT, `time_insert` INTEGER, `print` INTEGER, `got_employeeid` INTEGER, `info` TEXT, `send_id` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by key only; bindToDeleteStatement binds its single parameter.
    return "DELETE FROM `order_send_table` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 24 placeholders with id left out so SQLite assigns it; bindToInsertStatement with start
    // 0 fills them.
    return "INSERT INTO `order_send_table`(`order_id`,`branch_id`,`mailno`,`expcom`,`status`,`sender_name`,`sender_mobile`,`sender_area_id`,`sender_area_names`,`sender_address`,`receiver_name`,`receiver_mobile`,`receiver_area_id`,`receiver_area_names`,`receiver_address`,`freight`,`express_freight`,`paymode`,`payer`,`time_insert`,`print`,`got_employeeid`,`info`,`send_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the form the other SQL strings here use for the table name.
    return "`order_send_table`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 26 placeholders: 25 for the SET list, including id, and one more for the WHERE key.
    // bindToUpdateStatement binds them in this exact order.
    return "UPDATE `order_send_table` SET `id`=?,`order_id`=?,`branch_id`=?,`mailno`=?,`expcom`=?,`status`=?,`sender_name`=?,`sender_mobile`=?,`sender_area_id`=?,`sender_area_names`=?,`sender_address`=?,`receiver_name`=?,`receiver_mobile`=?,`receiver_area_id`=?,`receiver_area_names`=?,`receiver_address`=?,`freight`=?,`express_freight`=?,`paymode`=?,`payer`=?,`time_insert`=?,`print`=?,`got_employeeid`=?,`info`=?,`send_id`=? WHERE `id`=?";
  }
}
