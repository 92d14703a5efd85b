package com.braberio.mosebutler.manager;

import android.app.Activity;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.listener.OnExpcomOperListener;
import com.braberio.mosebutler.common.listener.OnMixExpcomLoadingListener;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.res.ExpcomBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.response.QueryExpcomResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Resolves which courier company a barcode belongs to. It first matches the barcode locally
 * against each company's number regex, and asks the server only when more than one company
 * matches. Every outcome is reported through OnExpcomOperListener.
 */
public class ExpcomOperManager {

    private OnExpcomOperListener listener;

    private ArrayList<ExpcomBean> mixExpcomList = new ArrayList<>();
    private String mixExpcomInfo = "";

    private Activity activity;

    public ExpcomOperManager(Activity activity) {
        this.activity = activity;
    }

    public ArrayList<ExpcomBean> getMixExpcomList() {
        return mixExpcomList;
    }

    public String getMixExpcomInfo() {
        return mixExpcomInfo;
    }

    public void setOnExpcomOperListener(OnExpcomOperListener listener) {
        this.listener = listener;
    }

    /**
     * The callbacks here use the listener passed in as a parameter, not the one set by
     * setOnExpcomOperListener. A null or empty result from the database counts as failure, and the
     * previous list and info string stay unchanged.
     */
    public void loadingMixExpcomList(OnMixExpcomLoadingListener listener) {
        PromptDialogTools.showLoading(activity, "正在初始化数据!");
        Observable.create(new Observable.OnSubscribe<List<ExpcomBean>>() {
            @Override
            public void call(Subscriber<? super List<ExpcomBean>> subscriber) {
                List<ExpcomBean> mixingExpcomList = ExpcomDao.get().queryMixingExpcomList();
                subscriber.onNext(mixingExpcomList);
                subscriber.onCompleted();
            }
        }).compose(BaseActivity.applySchedulers()).subscribe(new Action1<List<ExpcomBean>>() {
            @Override
            public void call(List<ExpcomBean> list) {
                if (list == null || list.size() <= 0) {
                    listener.loadingFailed();
                } else {
                    // The list is cleared before addAll so that it replaces, rather than appends
                    // to, the old entries. getMixExpcomList hands out this same instance, so
                    // callers holding it see the new contents.
                    mixExpcomList.clear();
                    mixExpcomList.addAll(list);
                    // Names are joined with commas and no trailing comma, e.g. companies A, B, C
                    // give "A,B,C".
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < mixExpcomList.size(); i++) {
                        if (i != 0) {
                            sb.append(",");
                        }
                        sb.append(mixExpcomList.get(i).getName());
                    }
                    // This string is also embedded in the local-failure toast, so it stays empty
                    // until a load succeeds.
                    mixExpcomInfo = sb.toString();
                    listener.loadingSuccess("参与混合上架的快递公司有" + mixExpcomInfo);
                }
                PromptDialogTools.hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                listener.loadingFailed();
            }
        });
    }

    /**
     * Matches against the list filled by loadingMixExpcomList. Before that load the list is empty,
     * so every barcode ends in local failure.
     */
    public void queryExpcom(final String barcode) {
        queryExpcom(barcode, getMixExpcomList());
    }

    public void queryExpcom(final String barcode, List<ExpcomBean> expcomList) {
        //先从本地查询是否有符合barcode的快递公司，返回符合条件的条目条数
        //若返回一个条目则表示查询到的是正确的快递公司，不用进行下一步查询
        //若返回条目为空则提示单号不属于参与混合上架的快递公司或单号规则缺失
        //若返回条目大于1个，则表示单号和规则可能有多个符合条件的值，将符合条件的规则上传至接口进行判断
        onLocalQueryExpcom(barcode, expcomList);
    }

    private void onLocalQueryExpcom(final String barcode, final List<ExpcomBean> entityList) {

        PromptDialogTools.showLoading(activity, "校验快递公司单号规则...");

        Observable.just(barcode).map(new Func1<String, List<ExpcomBean>>() {
            @Override
            public List<ExpcomBean> call(String s) {
                List<ExpcomBean> result = new ArrayList<ExpcomBean>();
                for (ExpcomBean bean : entityList) {
                    String mailno_regx = bean.getMailno_regx();
                    // String.matches requires the whole barcode to match the regex. Beans with a
                    // blank regex are skipped. An invalid regex throws inside map and lands in the
                    // error handler as a local failure.
                    if (StringUtils.isNotBlank(mailno_regx) && barcode.matches(mailno_regx)) {
                        result.add(bean);
                    }
                }
                return result;
            }
        }).compose(BaseActivity.<List<ExpcomBean>>applySchedulers()).subscribe(new Action1<List<ExpcomBean>>() {
            @Override
            public void call(List<ExpcomBean> list) {

                PromptDialogTools.hideLoading();

                // No match fails locally. Exactly one match succeeds without any network call.
                // Several matches go to the server, which chooses only among those candidates.
                if (list == null || list.size() == 0) {
                    onLocalQueryExpcomFailed(barcode);
                } else if (list.size() == 1) {
                    ExpcomBean bean = list.get(0);
                    queryExpcomSuccess(barcode, bean);
                } else {
                    onLineQueryExpcom(barcode, list);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                PromptDialogTools.hideLoading();
                onLocalQueryExpcomFailed(barcode);
            }
        });
    }

    private void onLineQueryExpcom(final String barcode, final List<ExpcomBean> expcomList) {
        PromptDialogTools.showLoading(activity, "在线校验快递公司单号规则...");

        // Codes are joined with a trailing comma that is then cut off, e.g. codes X, Y give "X,Y,"
        // and then "X,Y". This method is only reached with two or more entries, so lastIndexOf
        // never returns -1 here.
        StringBuffer sb = new StringBuffer();
        for (ExpcomBean bean : expcomList) {
            sb.append(bean.getCode()).append(",");
        }
        String str = sb.toString();
        //除去字符串最后面的","
        String expcoms = str.substring(0, str.lastIndexOf(","));
        //在线联网查找快件公司
        ApiServiceFactory.queryExpcom(expcoms, barcode)
                .subscribe(new Action1<QueryExpcomResponse>() {
                    @Override
                    public void call(QueryExpcomResponse response) {
                        PromptDialogTools.hideLoading();
                        if (response != null) {
                            String mxcode = response.getMxcode();
                            String expcom = response.getExpcom();
                            // The mxcode comparison with "success" is case-sensitive. The returned
                            // expcom is accepted only if it equals the code of one of the
                            // submitted candidates.
                            if (StringUtils.isNotBlank(mxcode) && mxcode.equals("success") && StringUtils.isNotBlank(expcom)) {
                                for (ExpcomBean bean : expcomList) {
                                    if (bean.getCode().equals(expcom)) {
                                        queryExpcomSuccess(barcode, bean);
                                        return;
                                    }
                                }
                            }
                        }
                        //若没有返回success或expcom没有对应的code则表示单号与规则不匹配
                        onLineQueryExpcomFailed(barcode, expcomList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        onLineQueryExpcomFailed(barcode, expcomList);
                    }
                });
    }

    private void onLineQueryExpcomFailed(String barcode, List<ExpcomBean> expcomList) {
        // The toast is shown even when no listener is set.
        ToastTools.showLazzToast("请手动选择快递公司");
        if (listener != null) {
            listener.onLineQueryExpcomFailed(barcode, expcomList);
        }
    }

    private void queryExpcomSuccess(String barcode, ExpcomBean expcomBean) {
        if (listener != null) {
            listener.queryExpcomSuccess(barcode, expcomBean);
        }
    }

    private void onLocalQueryExpcomFailed(String barcode) {
        StringBuffer sb = new StringBuffer();
        sb.append("单号不属于").append("(").append(mixExpcomInfo).append(")").append("的快件或该单号规则缺失请联系示例总部IT部!");
        ToastTools.showLazzToast(sb.toString());

        if (listener != null) {
            listener.onLocalQueryExpcomFailed(barcode);
        }
    }
}
