/*
 * Shows one shipping order and prints its waybill label on the Bluetooth printer chosen in
 * preferences. onCreate reads the order from the intent extra into dataBean. If the waybill number
 * or the info JSON is missing, it asks the server for the order's pay status, whose reply carries
 * both; they are saved to the local order table and the summary is redrawn. A print click checks
 * the printer and the waybill, builds a PrintData from dataBean, prints it, raises the print count
 * and reports the print to the server. finish then returns the updated order to the caller under
 * result code PRINT_RESULT.
 */
package com.braberio.mosebutler.sendpieces.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.JsonParser;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.common.utils.CommonUtils;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.data.db.dao.OrderSendDao;
import com.braberio.mosebutler.data.db.res.OrderSendBean;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.OrderPayResultResponse;
import com.braberio.mosebutler.network.response.PrintDataUpdateResponse;
import com.braberio.mosebutler.network.response.bean.PrintDataInfoBean;
import com.braberio.mosebutler.print.PrintBlueManager;
import com.braberio.mosebutler.print.PrintData;
import com.braberio.mosebutler.print.PrintResult;
import com.braberio.mosebutler.sendpieces.print.activity.SelectBluePrinterActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class OrderPrintActivity extends BaseActivity {
    /**
     * Extra key used both to receive the order and, in finish, to send the updated order back.
     */
    public static final String INTENT_PRINT_DATA = "intent_print_data";//打印数据
    /**
     * Result code passed to setResult in finish on every close instead of RESULT_OK, so a caller
     * must compare against this value.
     */
    public static final int PRINT_RESULT = 25;//打印结果
    TextView tvPrintName;
    TextView tvPrintTemplate;
    SwitchCompat switchReverse;
    TextView tvInfo;
    /**
     * Order being shown: filled by initIntent, changed in place by payOrderSuccess and by a
     * successful print, and handed back to the caller in finish.
     */
    private OrderSendBean dataBean = null;//暂存

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_print);
        // Binding must come before initIntent and init, which use tvInfo and switchReverse; until
        // it runs those fields are null.
        ButterKnife.bind(this);
        PrintBlueManager.openBlue();
        setupToolbar("打印");
        // A missing order extra makes initIntent throw, so init is skipped and the exception goes
        // to resultIntent.
        try {
            initIntent();
            init();
        } catch (final Exception e) {
            e.printStackTrace();
            resultIntent(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so the name picked in SelectBluePrinterActivity, which is
        // started without a result, shows when the user comes back.
        tvPrintName.setText(preferences.getBluePrinterName());
    }

    private void initIntent() throws Exception {
        final Intent intent = getIntent();
        dataBean = intent.getParcelableExtra(INTENT_PRINT_DATA);
        if (dataBean == null) {
            throw new Exception();
        }
    }

    private void init() {
        // The stored state is applied before the listener is attached, so this setChecked does not
        // write the same value back to preferences.
        switchReverse.setChecked(preferences.isBluePrintReverse());
        switchReverse.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                preferences.setBluePrintReverse(isChecked);
            }
        });

        // The summary is drawn first with whatever dataBean already holds; when the waybill number
        // or info is blank, the status query below fills them and payOrderSuccess redraws it.
        showInfo();
        //检查运单号是否已经包含数据
        if (StringUtils.isBlank(dataBean.getMailno()) || StringUtils.isBlank(dataBean.getInfo())) {
            //缺少运单信息时查询订单状态
            queryOrderPayStatus();
        }

    }

    /**
     * Builds a four-line summary in tvInfo: order number, waybill number, three-segment code and
     * package collection point. The info string is Unicode-unescaped and parsed with Gson as
     * PrintDataInfoBean. The code is position followed directly by position_no. Both code and
     * collection point stay empty when info is blank.
     */
    private void showInfo() {
        final StringBuilder sbf = new StringBuilder();
        sbf.append("订单号: ");
        sbf.append(dataBean.getOrder_id());
        sbf.append("\n");
        sbf.append("运单号: ");
        // A null waybill number shows as the text null, because StringBuilder.append writes null
        // that way.
        sbf.append(dataBean.getMailno());
        sbf.append("\n");
        String threeCode = "";//三段码
        String packageAddress = "";//集包地
        final String info = dataBean.getInfo();
        if (StringUtils.isNotBlank(info)) {
            //解析info信息
            final String infoUnicode = JsonParser.decodeUnicode(info);//转义
            final Gson gson = new Gson();
            final PrintDataInfoBean infoBean = gson.fromJson(infoUnicode, PrintDataInfoBean.class);
            packageAddress = "";
            if (StringUtils.isNotBlank(infoBean.getPackage_wdjc())) {
                packageAddress = infoBean.getPackage_wdjc();
            }
            threeCode = infoBean.getPosition() + infoBean.getPosition_no();
        }
        sbf.append("三段码: ");
        sbf.append(threeCode);
        sbf.append("\n");
        sbf.append("集包地: ");
        sbf.append(packageAddress);
        sbf.append("\n");
        tvInfo.setText(sbf.toString());
    }

    /**
     * Starts printer selection without waiting for a result; onResume shows the new choice
     * afterward.
     */
    public void onSelectPrintClick(final View view) {
        startActivity(new Intent(mContext, SelectBluePrinterActivity.class));
    }

    /**
     * Maps dataBean to the label model. Area names lose their commas and are put before the street
     * address, so area "A,B,C" and address "No. 5" give "ABCNo. 5". The collection point,
     * three-segment code, empty remarks and print time are set only when info is non-blank. The
     * goods type is always empty and the reminder is a fixed signing notice.
     */
    private PrintData getPrintDataBean() {
        final PrintData data = new PrintData();
        data.setBarcode(dataBean.getMailno());
        data.setExpcomCode(dataBean.getExpcom());
        // The carrier name is looked up in the local carrier table by the order's carrier code.
        data.setExpcomName(ExpcomDao.get().queryNameByCode(dataBean.getExpcom()));
        //收件信息
        data.setReceiveName(dataBean.getReceiver_name());
        data.setReceivePhone(dataBean.getReceiver_mobile());
        String adName = "";//区域信息
        final String receive_area = dataBean.getReceiver_area_names();//收件人区域
        if (StringUtils.isNotBlank(receive_area)) {
            adName = receive_area.replace(",", "");
        }
        data.setReceiveAddress(adName + dataBean.getReceiver_address());

        //寄件信息
        data.setSendName(dataBean.getSender_name());
        data.setSendPhone(dataBean.getSender_mobile());
        String sendAdName = "";//区域信息
        final String send_area = dataBean.getSender_area_names();//寄件人区域
        if (StringUtils.isNotBlank(send_area)) {
            sendAdName = send_area.replace(",", "");
        }
        data.setSendAddress(sendAdName + dataBean.getSender_address());

        data.setGoodsType("");//物品类型
        String threeCode = "";//三段码
        final String info = dataBean.getInfo();
        if (StringUtils.isNotBlank(info)) {
            //解析info信息
            final String infoUnicode = JsonParser.decodeUnicode(info);//转义
            final Gson gson = new Gson();
            final PrintDataInfoBean infoBean = gson.fromJson(infoUnicode, PrintDataInfoBean.class);
            if (StringUtils.isNotBlank(infoBean.getPackage_wdjc())) {
                data.setSetpacketAddress(infoBean.getPackage_wdjc());//集包地
            }

            threeCode = infoBean.getPosition() + infoBean.getPosition_no();
            data.setThreeSegmentCode(threeCode);//三段码

            data.setRemarks("");//备注

            data.setPrintTime(DateUtils.dateTimeFormat(new Date()));//打印时间

        }

        String reminder = "快递送达收件人地址，经收件人或收件人（寄件人）允许的代收人签字，视为送达。"
                + "您的签字代表您已验收此包裹，并确认商品信息无误、包装完好、没有划痕、破损等表面质量问题";
        data.setReminder(reminder);//提示

        LoggerUtils.d(data.toString());
        return data;
    }


    /**
     * Print button handler. It stops with an error toast when no printer name or address has been
     * saved, or when the order has no waybill number yet; the refresh button fetches that number.
     */
    public void onPrintTestClick(final View view) {
        if (StringUtils.isBlank(preferences.getBluePrinterName()) || StringUtils.isBlank(preferences.getBluePrinterAddress())) {
            CommonUtils.showErrorToastBySound("请先选择打印机型号!");
            return;
        }

        if (StringUtils.isBlank(dataBean.getMailno())) {
            CommonUtils.showErrorToastBySound("请先获取单号后再打印");
            return;
        }


        print();
    }

    /**
     * Asks the server for the order's pay state. A Y flag moves a local status of order to paid.
     * Once the reply passes isResponseError, the returned waybill number and info are saved
     * whatever the flag. Any exception while handling the reply becomes a toast with its message,
     * while a failed request is only logged.
     */
    public void queryOrderPayStatus() {
        PromptDialogTools.showLoading(this, "查询订单状态...");
        ApiServiceFactory.queryOrderPayStatus(dataBean.getOrder_id())
                .compose(this.<OrderPayResultResponse>bindToLifecycle())
                .subscribe(new Action1<OrderPayResultResponse>() {
                    @Override
                    public void call(OrderPayResultResponse orderPayResultResponse) {
                        PromptDialogTools.hideLoading();
                        try {
                            ErrorCodeTools.isResponseError(orderPayResultResponse);
                            if (orderPayResultResponse.getPay().equals("Y")) {
                                if (dataBean.getStatus().equals("order")) {
                                    dataBean.setStatus("paid");
                                }
                            }
                            //保存运单号和打印信息
                            payOrderSuccess(orderPayResultResponse.getMailno(), orderPayResultResponse.getInfo());
                        } catch (final Exception e) {
                            e.printStackTrace();
                            LoggerUtils.we("查询订单状态失败", e);
                            ToastTools.showToast(e.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        LoggerUtils.we("查询订单状态失败", throwable);
                    }
                });
    }

    /**
     * Writes the waybill number and info into dataBean, stores the order with OrderSendDao, then
     * redraws the summary so the print check sees the new number.
     */
    private void payOrderSuccess(String barcode, String info) {
        dataBean.setInfo(info);
        dataBean.setMailno(barcode);
        OrderSendDao.get().update(dataBean);
        showInfo();//刷新信息
    }

    /**
     * Tells the server that this order's send id has been printed. A row count above zero toasts
     * success, otherwise failure. The activity closes in every outcome, so finish returns the
     * order with its raised print count.
     */
    private void updatePrintStatus() {
        PromptDialogTools.showLoading(this, "正在更新打印状态....");
        ApiServiceFactory.updatePrintDataStatus("" + dataBean.getSend_id())
                .compose(this.<PrintDataUpdateResponse>bindToLifecycle()).subscribe(new Action1<PrintDataUpdateResponse>() {
            @Override
            public void call(final PrintDataUpdateResponse response) {
                PromptDialogTools.hideLoading();
                try {
                    ErrorCodeTools.isResponseError(response);
                    if (response.getRow() > 0) {
                        ToastTools.showToast("更新成功!");
                    } else {
                        ToastTools.showToast("更新失败!");
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    LoggerUtils.d(e.getMessage());
                    ToastTools.showToast(e.getMessage());
                }
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                PromptDialogTools.hideLoading();
                ToastTools.showToast("更新状态失败");
                finish();
            }
        });
    }

    /**
     * Prints a single label: the list holds one PrintData built from dataBean, and
     * PrintBlueManager.printData turns it into a PrintResult in the map step. The result's message
     * is always toasted, and only a success raises the count and updates the server. A thrown
     * error toasts its message and leaves the activity open.
     */
    private void print() {
        PromptDialogTools.showLoading(this, "正在打印....");
        final List<PrintData> printDataList = new ArrayList<>();
        printDataList.add(getPrintDataBean());
        Observable.just(printDataList)
                .map(new Func1<List<PrintData>, PrintResult>() {
                    @Override
                    public PrintResult call(final List<PrintData> printDatas) {
                        return PrintBlueManager.printData(mContext, printDatas);
                    }
                }).compose(BaseActivity.<PrintResult>applySchedulers())
                .compose(this.<PrintResult>bindToLifecycle())
                .subscribe(new Action1<PrintResult>() {
                    @Override
                    public void call(final PrintResult printResult) {
                        PromptDialogTools.hideLoading();
                        LoggerUtils.e(printResult.toString());
                        ToastTools.showToast(printResult.getMsg());
                        if (printResult.isSuccess()) {
                            int print = dataBean.getPrint();
                            // Print count: a negative stored value restarts at 1, otherwise it
                            // grows by one, so -1 gives 1, 0 gives 1 and 2 gives 3.
                            print = print < 0 ? 1 : print + 1;//已打印的次数

                            dataBean.setPrint(print);
                            // The new count is kept only in dataBean here; it leaves the screen
                            // through finish, which updatePrintStatus calls.
                            updatePrintStatus();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        LoggerUtils.e(throwable.getMessage());
                        ToastTools.showToast("打印失败:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Every close, including back navigation and both calls in updatePrintStatus, attaches
     * dataBean and sets PRINT_RESULT before closing.
     */
    @Override
    public void finish() {
        final Intent intent = new Intent();
        intent.putExtra(INTENT_PRINT_DATA, dataBean);
        setResult(PRINT_RESULT, intent);
        super.finish();
    }

    /**
     * Refresh button: runs the status query again to fetch a missing waybill number.
     */
    public void onRefreshOrderStatusCLick(final View view) {

        //获取运单号
        queryOrderPayStatus();
    }
}
