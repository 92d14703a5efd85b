/*
 * Maps SmsRechargeOrderBean objects to rows of sms_recharge_order_table for the DBFlow ORM, with
 * the text column payId as the key. Static Property constants name each of the eight columns for
 * typed queries. The adapter methods move those same eight values between a bean and
 * ContentValues, precompiled statements and cursors. Each bind method must follow the column order
 * of its matching SQL string, because placeholders are filled by position. The caller supplies the
 * key, since nothing here generates it.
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

public final class SmsRechargeOrderBean_Table extends ModelAdapter<SmsRechargeOrderBean> {

  /**
   * Primary Key!
   */
  public static final Property<String> payId = new Property<>(SmsRechargeOrderBean.class, "payId");

  public static final Property<String> appId = new Property<>(SmsRechargeOrderBean.class, "appId");

  public static final Property<String> partnerId = new Property<>(SmsRechargeOrderBean.class, "partnerId");

  /**
   * payStatus is the only integer column; it is bound with bindLong and read with getIntOrDefault,
   * while every other column is text.
   */
  public static final Property<Integer> payStatus = new Property<>(SmsRechargeOrderBean.class, "payStatus");

  public static final Property<String> orderTime = new Property<>(SmsRechargeOrderBean.class, "orderTime");

  public static final Property<String> saveDate = new Property<>(SmsRechargeOrderBean.class, "saveDate");

  public static final Property<String> payQrUrl = new Property<>(SmsRechargeOrderBean.class, "payQrUrl");

  /**
   * payMoney is stored as TEXT, so SQL comparisons and sorting on it work on characters rather
   * than numbers: '9' sorts after '10'.
   */
  public static final Property<String> payMoney = new Property<>(SmsRechargeOrderBean.class, "payMoney");

  /**
   * Listed in the same column order as the SQL strings below; getAllColumnProperties hands out
   * this very array rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{payId,appId,partnerId,payStatus,orderTime,saveDate,payQrUrl,payMoney};

  /**
   * The false argument makes this a non-unique index; it covers payId, and the next one covers
   * saveDate.
   */
  public static final IndexProperty<SmsRechargeOrderBean> index_firstIndex = new IndexProperty<>("firstIndex", false, SmsRechargeOrderBean.class, payId);

  public static final IndexProperty<SmsRechargeOrderBean> index_secondIndex = new IndexProperty<>("secondIndex", false, SmsRechargeOrderBean.class, saveDate);

  public SmsRechargeOrderBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SmsRechargeOrderBean> getModelClass() {
    return SmsRechargeOrderBean.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * quoteIfNeeded adds backticks when they are absent, so both payId and `payId` reach the same
   * case. Any other name, including a column of another table, throws IllegalArgumentException
   * instead of returning null.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case '`' + "payId" + '`': {
        return payId;
      }
      case '`' + "appId" + '`': {
        return appId;
      }
      case '`' + "partnerId" + '`': {
        return partnerId;
      }
      case '`' + "payStatus" + '`': {
        return payStatus;
      }
      case '`' + "orderTime" + '`': {
        return orderTime;
      }
      case '`' + "saveDate" + '`': {
        return saveDate;
      }
      case '`' + "payQrUrl" + '`': {
        return payQrUrl;
      }
      case '`' + "payMoney" + '`': {
        return payMoney;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`sms_recharge_order_table`";
  }

  @Override
  public final SmsRechargeOrderBean newInstance() {
    return new SmsRechargeOrderBean();
  }

  /**
   * Puts all eight columns, payId included, because the database does not assign the key here; the
   * keys use the backtick-quoted names from getCreationQuery.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, SmsRechargeOrderBean model) {
    values.put("`payId`", model.getPayId());
    values.put("`appId`", model.getAppId());
    values.put("`partnerId`", model.getPartnerId());
    values.put("`payStatus`", model.getPayStatus());
    values.put("`orderTime`", model.getOrderTime());
    values.put("`saveDate`", model.getSaveDate());
    values.put("`payQrUrl`", model.getPayQrUrl());
    values.put("`payMoney`", model.getPayMoney());
  }

  /**
   * Binds indexes start+1 to start+8 in the column order of getCompiledStatementQuery; with start
   * 0, payId goes to placeholder 1 and payMoney to 8. String fields that are null are bound as SQL
   * NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SmsRechargeOrderBean model, int start) {
    statement.bindStringOrNull(1 + start, model.getPayId());
    statement.bindStringOrNull(2 + start, model.getAppId());
    statement.bindStringOrNull(3 + start, model.getPartnerId());
    statement.bindLong(4 + start, model.getPayStatus());
    statement.bindStringOrNull(5 + start, model.getOrderTime());
    statement.bindStringOrNull(6 + start, model.getSaveDate());
    statement.bindStringOrNull(7 + start, model.getPayQrUrl());
    statement.bindStringOrNull(8 + start, model.getPayMoney());
  }

  /**
   * Placeholders 1 to 8 fill the SET list of getUpdateStatementQuery and placeholder 9 fills WHERE
   * payId. Both come from getPayId, so the update rewrites the row whose key equals the model's
   * current payId and cannot move a row to a different key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SmsRechargeOrderBean model) {
    statement.bindStringOrNull(1, model.getPayId());
    statement.bindStringOrNull(2, model.getAppId());
    statement.bindStringOrNull(3, model.getPartnerId());
    statement.bindLong(4, model.getPayStatus());
    statement.bindStringOrNull(5, model.getOrderTime());
    statement.bindStringOrNull(6, model.getSaveDate());
    statement.bindStringOrNull(7, model.getPayQrUrl());
    statement.bindStringOrNull(8, model.getPayMoney());
    statement.bindStringOrNull(9, model.getPayId());
  }

  /**
   * Binds only payId, the single placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SmsRechargeOrderBean model) {
    statement.bindStringOrNull(1, model.getPayId());
  }

  /**
   * Reads by column name rather than position, so any projection that contains these columns
   * works; a column that is absent or NULL yields the cursor's default value for that type.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, SmsRechargeOrderBean model) {
    model.setPayId(cursor.getStringOrDefault("payId"));
    model.setAppId(cursor.getStringOrDefault("appId"));
    model.setPartnerId(cursor.getStringOrDefault("partnerId"));
    model.setPayStatus(cursor.getIntOrDefault("payStatus"));
    model.setOrderTime(cursor.getStringOrDefault("orderTime"));
    model.setSaveDate(cursor.getStringOrDefault("saveDate"));
    model.setPayQrUrl(cursor.getStringOrDefault("payQrUrl"));
    model.setPayMoney(cursor.getStringOrDefault("payMoney"));
  }

  /**
   * Counts rows that match the payId clause; no value is treated as unsaved, so every call runs a
   * query.
   */
  @Override
  public final boolean exists(SmsRechargeOrderBean model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(SmsRechargeOrderBean.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  /**
   * Builds the single condition payId = model's payId that exists uses to find the row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(SmsRechargeOrderBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(payId.eq(model.getPayId()));
    return clause;
  }

  /**
   * payId is declared as the PRIMARY KEY, and IF NOT EXISTS makes repeated creation a no-op.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `sms_recharge_order_table`(`payId` TEXT, `appId` TEXT, `partnerId` TEXT, `payStatus` INTEGER, `orderTime` TEXT, `saveDate` TEXT, `payQrUrl` TEXT, `payMoney` TEXT, PRIMARY KEY(`payId`))";
  }

  /**
   * Eight placeholders, filled by bindToInsertStatement with start 0.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `sms_recharge_order_table`(`payId`,`appId`,`partnerId`,`payStatus`,`orderTime`,`saveDate`,`payQrUrl`,`payMoney`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `sms_recharge_order_table` SET `payId`=?,`appId`=?,`partnerId`=?,`payStatus`=?,`orderTime`=?,`saveDate`=?,`payQrUrl`=?,`payMoney`=? WHERE `payId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `sms_recharge_order_table` WHERE `payId`=?";
  }
}
