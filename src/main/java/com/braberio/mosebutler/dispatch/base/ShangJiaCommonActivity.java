/*
 * Holds the steps that shelving screens share: looking up a waybill's phone number, checking
 * whether a waybill is intercepted, and printing a pickup code. queryUnhideMailno sends flags read
 * from preferences to the server and stores opt and touch from the reply. It then hands over one
 * number directly, lets the user pick one in a bottom dialog, or reports that no number was found.
 * The three empty hooks are where subclasses receive these outcomes. interceptCheck only runs for
 * express company codes listed in the preference loaded in onCreate. It answers through the
 * InterceptCheckResult callback after looking first in the local database and then on the server.
 */
package com.braberio.mosebutler.dispatch.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.braberio.library.manager.SoundManager;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.adapter.AbsRecyclerViewAdapter;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.library.widget.view.AlertDialogFragment;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.BizBaseActivity;
import com.braberio.mosebutler.data.db.dao.ExpressMsgDao;
import com.braberio.mosebutler.data.db.res.ExpressMsgBean;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.dispatch.storeput.adapter.SelectMobileBottomDialog;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.MailsInterceptCheckResponse;
import com.braberio.mosebutler.network.response.UnhideMailnoQueryResponse;
import com.braberio.mosebutler.print.PrintBlueManager;
import com.braberio.mosebutler.print.PrintPickupCodeData;
import com.braberio.mosebutler.print.PrintPickupCodeTemplate;
import com.braberio.mosebutler.print.PrintResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 上架通用部分
 */
public abstract class ShangJiaCommonActivity extends BizBaseActivity {

    /**
     * Last opt value from a lookup reply; it is 0 until a reply arrives and after clearData.
     */
    private int opt = 0;
    /**
     * Last touch value from a lookup reply; it has the same lifetime as opt.
     */
    private int touch = 0;
    private int isTouch = 0;//手机号是否脱敏,1:是;0:否;默认为0
    /**
     * Stays empty when the preference is blank, and then interceptCheck reports false for every
     * waybill without any lookup.
     */
    private List<String> interceptExpComList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String interceptExpCom = MbPreferences.getInstance().getInterceptExpCom();
        if (StringUtils.isNotBlank(interceptExpCom)) {
            // Splits on commas without trimming, so "A,B" gives ["A","B"], but "A, B" gives " B",
            // which never matches the code "B".
            String[] interceptExpComArray = interceptExpCom.split(",");
            interceptExpComList.addAll(Arrays.asList(interceptExpComArray));
        }
    }

    //自动推送拍库标记(1：通过拍库查询手机号，0：通过待发查询手机号)
    public int getOpt() {
        return opt;
    }

    //手机号是否有改变的标识(0:无改变(真实手机号),1:有改变(虚拟手机号,直接获取系统中的手机号))
    public int getTouch() {
        return touch;
    }

    //调取接口是否需要对手机号脱敏 1:需要(开启模式)，0:不需要(关闭模式)
    public int getIsTouch() {
        //手机号脱敏的开关(开启,则不用脱敏,否则就要脱敏)
        if (preferences.isAutoSendMsg()) {
            return 0;
        } else {
            return 1;
        }
    }

    //系统参数中的是否拍库(1:需要;0:不需要)
    public int getIsOpt() {
        //拍库的设置开关开启为1,否则为0
        if (preferences.isPengKu()) {
            return 1;
        } else {
            return 0;
        }
    }

    //系统参数是否语音播报(1:需要;0:不需要)
    public int getSmssp() {
        //语音播报的设置开关开启为1,否则为0
        if (preferences.isSendVoiceMsg()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Resets only opt and touch. Call it between waybills so that getOpt and getTouch don't report
     * the previous reply.
     */
    public void clearData() {
        opt = 0;
        touch = 0;
    }

    /**
     * Holds the number last tapped in the selection dialog. It is reset to "" before each dialog,
     * so closing the dialog without a tap passes "" to selectMobleDialogDismiss.
     */
    private String selectMobile = "";

    public void queryUnhideMailno(String mailno, String expressType, String controlValue) {
        PromptDialogTools.showLoading(this, "正在在线查询手机号");
        // Sends the current preference switches as flags: auto-send on gives isTouch 0, and PengKu
        // on gives isOpt 1.
        ApiServiceFactory.queryUnhideMailno(mailno, expressType, controlValue, getIsTouch(), getIsOpt())
                .subscribe(response -> {
                    PromptDialogTools.hideLoading();
                    // Only a non-null reply whose result is the string "true" and that carries
                    // data counts as found. Anything else, like a request error, ends in
                    // queryUnhideMailnoNull.
                    if (response != null && response.getResult().equals("true") && response.getData() != null) {
                        UnhideMailnoQueryResponse.DataBean data = response.getData();
                        resultQueryUnhideMailno(data);
                    } else {
                        queryUnhideMailnoNull();
                    }
                }, throwable -> {
                    PromptDialogTools.hideLoading();
                    throwable.printStackTrace();
                    queryUnhideMailnoNull();
                });
    }

    public void resultQueryUnhideMailno(UnhideMailnoQueryResponse.DataBean data) {
        //是否拍库
        opt = data.getOpt();
        //手机号脱敏的开关
        touch = data.getTouch();
        // In the isDaiFa case the server's single mobile is passed straight to
        // insteadSendMsgResult with no selection dialog.
        if (isDaiFa(opt)) {//待发
            MbSoundManager.getInstance().auto_send_sms();
            insteadSendMsgResult(true, data.getMobile());
        } else {
            selectMobile = "";
            if (data.isPengKu()) {
                ToastTools.showToast("请仔细核对手机号");
                MbSoundManager.getInstance().please_confirm_phone();
            }
            List<String> mobileArr;
            // Falls back to the single mobile field when mobile_arr is null or empty. For example,
            // mobile_arr null and mobile "X" gives a dialog with one choice, "X". If both are
            // empty, the lookup ends in queryUnhideMailnoNull.
            if (data.getMobile_arr() != null) {
                mobileArr = data.getMobile_arr();
            } else {
                mobileArr = new ArrayList<>();
            }
            if (mobileArr.size() == 0) {
                if (StringUtils.isNotBlank(data.getMobile())) {
                    mobileArr.add(data.getMobile());
                }
            }
            if (mobileArr.size() > 0) {
                new SelectMobileBottomDialog()
                        .setMobileBeanList(mobileArr)
                        .setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // A tap only records the choice, so the last tapped number wins.
                                // The result is reported when the dialog is dismissed.
                                selectMobile = mobileArr.get(position);
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                selectMobleDialogDismiss(selectMobile);
                            }
                        }).show(getSupportFragmentManager(), "select_mobile");
            } else {
                queryUnhideMailnoNull();
            }
        }
    }

    /**
     * Empty hook that subclasses override; it is called when the lookup finds no usable number.
     */
    public void queryUnhideMailnoNull() {
    }

    /**
     * Empty hook that subclasses override; it receives the mobile in the isDaiFa case, always with
     * true.
     */
    public void insteadSendMsgResult(boolean isAutoSendSms, String mobile) {
    }

    /**
     * Empty hook that subclasses override; it receives the chosen number, or "" if none was
     * tapped.
     */
    public void selectMobleDialogDismiss(String mobile) {
    }

    //拦截件校验结果回调
    public interface InterceptCheckResult {
        /**
         * true tells the caller to stop handling the waybill, and false lets it continue.
         */
        void onResult(boolean isIntercept);
    }

    public void interceptCheck(String expComCode, String mailno, ShangJiaCommonActivity.InterceptCheckResult interceptCheckResult) {
        // Exact string match against the list built in onCreate; codes not listed skip the check
        // and get false right away.
        if (!interceptExpComList.contains(expComCode)) {
            interceptCheckResult.onResult(false);
            return;
        }
        PromptDialogTools.showLoading(this, "正在进行拦截件校验");
        Observable
                .just(mailno)
                .map(new Func1<String, ExpressMsgBean>() {
                    @Override
                    public ExpressMsgBean call(String mailno) {
                        // A waybill found in the local ExpressMsgDao table is answered locally,
                        // and a null result falls through to the server call.
                        return ExpressMsgDao.get().queryByBarcode(mailno);
                    }
                })
                .flatMap(new Func1<ExpressMsgBean, Observable<MailsInterceptCheckResponse>>() {
                    @Override
                    public Observable<MailsInterceptCheckResponse> call(ExpressMsgBean expressMsgBean) {
                        // Builds a reply without a network call. Its title comes from the record
                        // type: "collect" and "receiver_pay" carry the amount in the message, and
                        // every other type is treated as an intercepted piece.
                        if (expressMsgBean != null) {
                            MailsInterceptCheckResponse response = new MailsInterceptCheckResponse();
                            response.setResult("true");
                            response.setMailno(expressMsgBean.getMailno());
                            switch (expressMsgBean.getType()) {
                                case "collect"://代收货款
                                    response.setStatus("代收货款件");
                                    response.setMsg("该单号为代收货款件,金额:" + expressMsgBean.getMoney() + ",请确定是否保存？");
                                    break;
                                case "receiver_pay"://到付件
                                    response.setStatus("到付件");
                                    response.setMsg("该单号为到付件,金额:" + expressMsgBean.getMoney() + ",请确定是否保存？");
                                    break;
                                default://拦截件直接返回即可
                                    response.setStatus("拦截件");
                                    response.setMsg("该单号为拦截件");
                                    break;
                            }
                            return Observable.just(response);
                        } else {
                            return ApiServiceFactory.interceptCheck(expComCode, mailno);
                        }
                    }
                })
                .compose(ApiServiceFactory.applyNetworkChecker())
                .compose(ApiServiceFactory.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Action1<MailsInterceptCheckResponse>() {
                    @Override
                    public void call(MailsInterceptCheckResponse response) {
                        PromptDialogTools.hideLoading();
                        try {
                            // Any exception thrown in this block, including one from
                            // ErrorCodeTools.isResponseError, shows its message and reports false.
                            ErrorCodeTools.isResponseError(response);
                            // A blank status means the waybill is not flagged, so the caller may
                            // continue.
                            if (StringUtils.isNotBlank(response.getStatus())) {
                                MailNoIntercept mailNoIntercept = new MailNoIntercept(response.getMailno(), expComCode, response.getStatus(), response.getMsg());
                                handleIntercept(mailNoIntercept, interceptCheckResult);
                            } else {
                                interceptCheckResult.onResult(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast(e.getMessage());
                            interceptCheckResult.onResult(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("拦截件校验失败:" + throwable.getMessage());
                        interceptCheckResult.onResult(false);
                    }
                });
    }


    private void handleIntercept(MailNoIntercept intercept, ShangJiaCommonActivity.InterceptCheckResult interceptCheckResult) {
        String msg = intercept.getMsg();
        String title = intercept.getStatus();
        if (StringUtils.isBlank(msg)) {
            // With no message from the server, the text is built from the title alone, for example
            // "此包裹为拦截件".
            msg = "此包裹为" + title;
        }
        // The sound is chosen by an exact title match, and any title not listed plays the generic
        // intercept sound.
        if (title.equals("代收货款件")) {
            SoundManager.getInstance().playCollectionPayment();
        } else if (title.equals("到付件")) {
            SoundManager.getInstance().playDaoFuJian();
        } else if (title.equals("精准派件")) {
            SoundManager.getInstance().playInterceptorAccurate();
        } else if (title.equals("更改派件信息件")) {
            SoundManager.getInstance().playChangeDispatchInfo();
        } else {
            SoundManager.getInstance().playLanJieJian();
        }

        // A message containing "禁止" gets a single-button dialog, and any click reports true, so
        // the waybill is always blocked.
        if (msg.contains("禁止")) {
            AlertDialogFragment.newInstance(msg)
                    .setPromptText(title)
                    .setSignleButton(true)
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(boolean confirm) {
                            interceptCheckResult.onResult(true);
                        }
                    }).show(getSupportFragmentManager(), "alert");
        } else {
            AlertDialogFragment.newInstance(msg)
                    .setPromptText(title)
                    .setOnClickListener(new AlertDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(boolean confirm) {
                            // Confirming lets the waybill through (false) and cancelling blocks it
                            // (true). For example, a local "collect" record asks whether to save,
                            // and confirming proceeds.
                            if (confirm) {
                                interceptCheckResult.onResult(false);
                            } else {
                                interceptCheckResult.onResult(true);
                            }
                        }
                    }).show(getSupportFragmentManager(), "alert");
        }
    }

    protected void printPickupCode(String mailno, String pickupCode) {
        PromptDialogTools.showLoading(this, "正在打印");
        PrintPickupCodeData data = new PrintPickupCodeData();
        data.setPickupCode(pickupCode);
        data.setBarcode(mailno);
        // The template is read once per call, so a template change takes effect on the next print.
        data.setTemplate(PrintPickupCodeTemplate.getCurrentTemplate());
        Observable
                .just(data)
                .map(new Func1<PrintPickupCodeData, PrintResult>() {
                    @Override
                    public PrintResult call(PrintPickupCodeData printPickupCodeData) {
                        // The printer call runs inside map, so the schedulers composed below
                        // decide which thread it runs on, not the caller.
                        return PrintBlueManager.printPickupCode(MbApplication.getApplication(), Collections.singletonList(printPickupCodeData));
                    }
                })
                .compose(bindToLifecycle())
                .compose(ApiServiceFactory.applySchedulersIO())
                .subscribe(new Action1<PrintResult>() {
                    @Override
                    public void call(PrintResult printResult) {
                        PromptDialogTools.hideLoading();
                        // The toast shows PrintResult's message whether the print succeeded or
                        // not; only thrown errors reach the handler below.
                        ToastTools.showToast(printResult.getMsg());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed print closes the loading dialog and shows the error to the
                        // user.
                        PromptDialogTools.hideLoading();
                        ToastTools.showToast("打印失败:" + throwable.getMessage());
                    }
                });
    }

}
