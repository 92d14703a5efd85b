/*
 * Declares the DBFlow resource database: its name and version, table name constants for the res
 * models, index creation and the column migrations. createIndex builds each index through the
 * generated _Table classes and can be called more than once, because every index is created only
 * if missing. The nested AlterTableMigration classes each add TEXT columns to one table. DBFlow
 * runs them when an installed database is upgraded past their version number, so raising
 * Res_DB_Version is what triggers them.
 */
package com.braberio.mosebutler.data.db;

import com.braberio.mosebutler.data.db.res.AreaBean_Table;
import com.braberio.mosebutler.data.db.res.CauseGobackBean_Table;
import com.braberio.mosebutler.data.db.res.ExpcomBean_Table;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean_Table;
import com.braberio.mosebutler.data.db.res.InCheckBean_Table;
import com.braberio.mosebutler.data.db.res.LoginBean_Table;
import com.braberio.mosebutler.data.db.res.OrderSendBean;
import com.braberio.mosebutler.data.db.res.OrderSendBean_Table;
import com.braberio.mosebutler.data.db.res.OutCheckBean_Table;
import com.braberio.mosebutler.data.db.res.RosterQueryBean_Table;
import com.braberio.mosebutler.data.db.res.ScanTypeBean_Table;
import com.braberio.mosebutler.data.db.res.ShelfInfoBean_Table;
import com.braberio.mosebutler.data.db.res.SiteBean;
import com.braberio.mosebutler.data.db.res.SiteBean_Table;
import com.braberio.mosebutler.data.db.res.SmsCountBean_Table;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean_Table;
import com.braberio.mosebutler.data.db.res.UserBean_Table;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 数据库管理类
 */
@Database(name = MbResDbManager.Res_DB_Name, version = MbResDbManager.Res_DB_Version)
public class MbResDbManager {
    public static final String Res_DB_Name = "res_db";
    /**
     * DBFlow runs migrations whose version is above the installed one and at most this value;
     * upgrading from 11 to 15 runs Migration12, Migration13 and Migration14, but not 5 or 7.
     */
    public static final int Res_DB_Version = 15;

    public static final String Message_Table = "message_table"; //聊天消息表
    public static final String BaiDuKey_Table = "baidukey_table";  //百度key表
    public static final String Login_Table = "login_table";  //登陆对象返回体
    public static final String Users_Table = "users_table";  //User对象返回体

    public static final String In_Check_Table = "in_check_table";  //入站校验对象返回体
    public static final String Out_Check_Table = "out_check_table";  //出站对象返回体
    public static final String AddressBook_Table = "address_book_table";  //通讯录表
    public static final String Expcom_Table = "expcom_table";  //快递公司对象返回体
    public static final String Site_Table = "site_table";  //快递点对象返回体
    public static final String Area_Table = "area_table";  //区域列表对象返回体
    public static final String ScanType_Table = "scantype_table";  //货物类型对象返回体


    public static final String CauseGoback_Table = "cause_goback_table";  //退货原因对象返回体
    public static final String RosterQuery_Table = "roster_query_table";  //指定站点对象返回体
    public static final String Today_Dispatch_Table = "today_dispatch_table";  //今日派件表
    public static final String OrderSend_Table = "order_send_table";  //今日寄件表
    public static final String ExpressMsg_Table = "express_msg_table"; //快递物流表
    public static final String SmsRechargeOrder_Table = "sms_recharge_order_table"; //短信充值表
    public static final String Shelf_Table = "Shelf_table_new"; //货架表
    public static final String SmsCount_Table = "sms_count_table_new"; //短信剩余量

    /**
     * 创建索引
     */
    public static void createIndex() {
        // All indexes share one try block, so an exception on one index skips every index after it
        // in this list.
        try {
            InCheckBean_Table.index_firstIndex.createIfNotExists();
            OutCheckBean_Table.index_firstIndex.createIfNotExists();
            LoginBean_Table.index_firstIndex.createIfNotExists();
            ExpcomBean_Table.index_firstIndex.createIfNotExists();
            ExpcomBean_Table.index_secondIndex.createIfNotExists();
            UserBean_Table.index_firstIndex.createIfNotExists();
            SiteBean_Table.index_firstIndex.createIfNotExists();
            AreaBean_Table.index_firstIndex.createIfNotExists();
            ScanTypeBean_Table.index_firstIndex.createIfNotExists();
            CauseGobackBean_Table.index_firstIndex.createIfNotExists();
            RosterQueryBean_Table.index_firstIndex.createIfNotExists();
            // TodayDispatchBean has five indexes, OrderSendBean, ExpressMsgBean, ExpcomBean and
            // SmsCountBean two each, and the rest one.
            TodayDispatchBean_Table.index_firstIndex2.createIfNotExists();
            TodayDispatchBean_Table.index_secondIndex2.createIfNotExists();
            TodayDispatchBean_Table.index_thirdIndex2.createIfNotExists();
            TodayDispatchBean_Table.index_fourthIndex.createIfNotExists();
            TodayDispatchBean_Table.index_fiveIndex.createIfNotExists();

            OrderSendBean_Table.index_firstIndex.createIfNotExists();
            OrderSendBean_Table.index_secondIndex.createIfNotExists();

            ExpressMsgBean_Table.index_firstIndex.createIfNotExists();
            ExpressMsgBean_Table.index_secondIndex.createIfNotExists();

            ShelfInfoBean_Table.index_firstIndex.createIfNotExists();

            SmsCountBean_Table.index_firstIndex.createIfNotExists();
            SmsCountBean_Table.index_secondIndex.createIfNotExists();

        } catch (Exception e) {
            // The error is only printed; the caller gets no signal that some indexes may be
            // missing.
            e.printStackTrace();
        }

    }


    /**
     * Adds the time_insert and date_insert columns to the TodayDispatchBean table for databases
     * upgraded past version 5.
     */
    @Migration(version = 5, database = MbResDbManager.Res_DB_Name)
    public static class Migration5 extends AlterTableMigration<TodayDispatchBean> {
        /**
         * DBFlow passes in the table class, and AlterTableMigration targets that table's ALTER
         * statements.
         */
        public Migration5(Class<TodayDispatchBean> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // The column name comes from the generated property's NameAlias, so it always matches
            // the name the model maps to.
            addColumn(SQLiteType.TEXT, TodayDispatchBean_Table.time_insert.getNameAlias().name());
            addColumn(SQLiteType.TEXT, TodayDispatchBean_Table.date_insert.getNameAlias().name());
        }
    }

    /**
     * Adds relate_dispatch_id to the TodayDispatchBean table when an older database is upgraded
     * past version 7.
     */
    @Migration(version = 7, database = MbResDbManager.Res_DB_Name)
    public static class Migration7 extends AlterTableMigration<TodayDispatchBean> {
        public Migration7(Class<TodayDispatchBean> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, TodayDispatchBean_Table.relate_dispatch_id.getNameAlias().name());
        }
    }

    /**
     * Adds branch_id to the SiteBean table when upgrading past version 12.
     */
    @Migration(version = 12, database = MbResDbManager.Res_DB_Name)
    public static class Migration12 extends AlterTableMigration<SiteBean> {
        public Migration12(Class<SiteBean> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, SiteBean_Table.branch_id.getNameAlias().name());

        }
    }

    /**
     * Adds the info column to OrderSendBean; upgrading from 12 runs this and Migration14, while a
     * database already at 13 gets only send_id.
     */
    @Migration(version = 13, database = MbResDbManager.Res_DB_Name)
    public static class Migration13 extends AlterTableMigration<OrderSendBean> {
        public Migration13(Class<OrderSendBean> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, OrderSendBean_Table.info.getNameAlias().name());

        }
    }

    /**
     * Adds send_id to OrderSendBean as its own step, so each column is added exactly once whatever
     * version the device starts from.
     */
    @Migration(version = 14, database = MbResDbManager.Res_DB_Name)
    public static class Migration14 extends AlterTableMigration<OrderSendBean> {
        public Migration14(Class<OrderSendBean> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, OrderSendBean_Table.send_id.getNameAlias().name());

        }
    }

}
