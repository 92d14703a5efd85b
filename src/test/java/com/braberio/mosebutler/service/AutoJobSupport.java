package com.braberio.mosebutler.service;

import com.braberio.mosebutler.AppTestSupport;
import com.braberio.mosebutler.data.db.dao.InCheckDao;
import com.braberio.mosebutler.dispatch.gobackout.activity.TuiJianJiaoJieActivity;
import com.braberio.mosebutler.main.activity.MainActivity;

import java.util.concurrent.Callable;

/** Job tests of what runs by itself: the way to the return handover screen with a shelved parcel. */
public abstract class AutoJobSupport extends AppTestSupport {
    /** a parcel of the seed shelved at the user's branch MB001 */
    protected static final String SHELVED_MAILNO = "773000000002";

    /** 退件交接 on tab 1, once the in-check table (parcels at the station) is downloaded after login. */
    protected TuiJianJiaoJieActivity openReturnHandover(MainActivity main) throws Exception {
        waitUntil("in-check table downloaded after login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return InCheckDao.get().queryByCode(SHELVED_MAILNO) != null;
            }
        });
        return launch(TuiJianJiaoJieActivity.class, openMenuItem(main, 0, "退件交接", TuiJianJiaoJieActivity.class));
    }
}
