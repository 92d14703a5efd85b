package com.braberio.mosebutler.data.db;

import com.braberio.mosebutler.data.db.res.AddressBookBean_Table;
import com.braberio.mosebutler.data.db.res.AreaBean_Table;
import com.braberio.mosebutler.data.db.res.BaiDuKeyBean_Table;
import com.braberio.mosebutler.data.db.res.CauseGobackBean_Table;
import com.braberio.mosebutler.data.db.res.ExpcomBean_Table;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean_Table;
import com.braberio.mosebutler.data.db.res.InCheckBean_Table;
import com.braberio.mosebutler.data.db.res.LoginBean_Table;
import com.braberio.mosebutler.data.db.res.MsgBean_Table;
import com.braberio.mosebutler.data.db.res.OrderSendBean;
import com.braberio.mosebutler.data.db.res.OrderSendBean_Table;
import com.braberio.mosebutler.data.db.res.OutCheckBean_Table;
import com.braberio.mosebutler.data.db.res.RosterQueryBean_Table;
import com.braberio.mosebutler.data.db.res.ScanTypeBean_Table;
import com.braberio.mosebutler.data.db.res.ShelfInfoBean_Table;
import com.braberio.mosebutler.data.db.res.SiteBean;
import com.braberio.mosebutler.data.db.res.SiteBean_Table;
import com.braberio.mosebutler.data.db.res.SmsCountBean_Table;
import com.braberio.mosebutler.data.db.res.SmsRechargeOrderBean_Table;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean;
import com.braberio.mosebutler.data.db.res.TodayDispatchBean_Table;
import com.braberio.mosebutler.data.db.res.UserBean_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The res_db database declared by MbResDbManager (what DBFlow's annotation processor generated):
 * every table of data/db/res and the @Migration classes of MbResDbManager under their versions.
 */
public final class MbResDbManager_Database extends DatabaseDefinition {

    public MbResDbManager_Database() {
        addModelAdapter(new MsgBean_Table(this));
        addModelAdapter(new BaiDuKeyBean_Table(this));
        addModelAdapter(new LoginBean_Table(this));
        addModelAdapter(new UserBean_Table(this));
        addModelAdapter(new InCheckBean_Table(this));
        addModelAdapter(new OutCheckBean_Table(this));
        addModelAdapter(new AddressBookBean_Table(this));
        addModelAdapter(new ExpcomBean_Table(this));
        addModelAdapter(new SiteBean_Table(this));
        addModelAdapter(new AreaBean_Table(this));
        addModelAdapter(new ScanTypeBean_Table(this));
        addModelAdapter(new CauseGobackBean_Table(this));
        addModelAdapter(new RosterQueryBean_Table(this));
        addModelAdapter(new TodayDispatchBean_Table(this));
        addModelAdapter(new OrderSendBean_Table(this));
        addModelAdapter(new ExpressMsgBean_Table(this));
        addModelAdapter(new SmsRechargeOrderBean_Table(this));
        addModelAdapter(new ShelfInfoBean_Table(this));
        addModelAdapter(new SmsCountBean_Table(this));

        addMigration(5, new MbResDbManager.Migration5(TodayDispatchBean.class));
        addMigration(7, new MbResDbManager.Migration7(TodayDispatchBean.class));
        addMigration(12, new MbResDbManager.Migration12(SiteBean.class));
        addMigration(13, new MbResDbManager.Migration13(OrderSendBean.class));
        addMigration(14, new MbResDbManager.Migration14(OrderSendBean.class));
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return MbResDbManager.class;
    }

    @Override
    public String getDatabaseName() {
        return MbResDbManager.Res_DB_Name;
    }

    @Override
    public int getDatabaseVersion() {
        return MbResDbManager.Res_DB_Version;
    }
}
