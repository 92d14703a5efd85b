/*
 * Lets the user pick an express company from the mixing list instead of the base screen's default
 * source, and returns the chosen ExpcomBean as an OK result.
 */
package com.braberio.mosebutler.common.activity.list;

import android.content.Intent;

import com.braberio.mosebutler.common.activity.BaseSelectExpcomActivity;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 选择快递公司返回界面
 */
public class SelectMixingExpressResultActivity extends BaseSelectExpcomActivity {


    /**
     * Replaces the base class's data source: on each subscription it emits the single list from
     * queryMixingExpcomList and then completes, so subscribers see exactly one onNext.
     */
    @Override
    protected Observable<List<ExpcomBean>> loadDataObservable() {
        return Observable.create(new Observable.OnSubscribe<List<ExpcomBean>>() {
            @Override
            public void call(Subscriber<? super List<ExpcomBean>> subscriber) {
                subscriber.onNext(ExpcomDao.get().queryMixingExpcomList());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Uses the same result key as the other express pickers, so a caller reads
     * key_intent_express_company whichever picker it started.
     */
    @Override
    protected void selectExpressCpmpany(ExpcomBean expcomBean) {
        Intent intent = new Intent();
        intent.putExtra("key_intent_express_company", expcomBean);
        setResult(RESULT_OK, intent);
        finish();
    }

}
