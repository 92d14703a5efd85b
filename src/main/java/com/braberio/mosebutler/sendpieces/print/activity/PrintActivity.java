/*
 * Shows one shipment order passed in by intent, lets the user pick a Bluetooth printer and a label
 * template, and prints one label for the order. A print tap runs a chain: local checks on the
 * stored printer and the order, a server order-status query, the Bluetooth print on the schedulers
 * from applySchedulers, a local print-count bump, and then a server print-status update that
 * closes the screen. The dataBean field is the state every step reads and changes. finish() hands
 * it back to the caller as the result, so a fetched waybill number, a new print count or an
 * invalid flag all travel back. Printer name, address, template and reverse flag live in
 * preferences shared with the two selection screens.
 */
package com.braberio.mosebutler.sendpieces.print.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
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
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.BaseResponse;
import com.braberio.mosebutler.network.response.PrintDataUpdateResponse;
import com.braberio.mosebutler.network.response.bean.PrintDataBean;
import com.braberio.mosebutler.network.response.bean.PrintDataInfoBean;
import com.braberio.mosebutler.print.PrintBlueManager;
import com.braberio.mosebutler.print.PrintData;
import com.braberio.mosebutler.print.PrintResult;
import com.braberio.mosebutler.print.PrintTemplate;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 打印
 */
public class PrintActivity extends BaseActivity {

    /**
     * Intent extra key used both to receive the Parcelable order in initIntent and to hand it back
     * in finish().
     */
    public static final String INTENT_PRINT_DATA = "intent_print_data";

    @BindView(R.id.tvPrintName)
    TextView tvPrintName;
    @BindView(R.id.tvPrintTemplate)
    TextView tvPrintTemplate;

    @BindView(R.id.switch_reverse)
    SwitchCompat switchReverse;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.btnQuery)
    Button btnQuery;

    /**
     * The order being printed; initIntent throws when the extra is missing, so later steps read it
     * without null checks.
     */
    private PrintDataBean dataBean = null;

    /**
     * Default template, replaced in onResume by the enum value whose template string equals the
     * stored preference; it stays TEMPLATE_76_180 when nothing matches.
     */
    private PrintTemplate printTemplate = PrintTemplate.TEMPLATE_76_180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_);
        ButterKnife.bind(this);
        PrintBlueManager.openBlue();
        setupToolbar("打印");

        // A failure while reading the intent or filling the views is passed to resultIntent
        // instead of escaping onCreate; a missing extra reaches this catch through the bare
        // Exception thrown in initIntent.
        try {
            initIntent();
            init();
        } catch (Exception e) {
            e.printStackTrace();
            resultIntent(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvPrintName.setText(preferences.getBluePrinterName());
        PrintTemplate[] values = PrintTemplate.values();
        for (PrintTemplate value : values) {
            // Linear match of the saved template string against each enum value; when none
            // matches, the previous printTemplate value is kept.
            if (preferences.getPrinterTemplate().equals(value.getTemplate())) {
                printTemplate = value;
                break;
            }
        }
        tvPrintTemplate.setText(printTemplate.getTemplate());
    }

    /**
     * 初始化Intent
     *
     * @throws Exception
     */
    private void initIntent() throws Exception {
        // getParcelableExtra gives null when no extra was sent under this key, which is turned
        // into an exception for onCreate to catch.
        dataBean = getIntent().getParcelableExtra(INTENT_PRINT_DATA);

        if (dataBean == null) {
            throw new Exception();
        }

    }

    /**
     * 初始化控件
     */
    private void init() {
        // The switch starts from the stored reverse flag and writes each toggle straight back to
        // preferences; this screen does not read the flag again after that.
        switchReverse.setChecked(preferences.isBluePrintReverse());
        switchReverse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.setBluePrintReverse(isChecked);
            }
        });

        //显示客户信息
        showInfo();

    }

    /**
     * 显示信息
     */
    private void showInfo() {
        // Rebuilds the whole text block from dataBean, so calling it again after the waybill
        // number changes, as queryPrintBarcode does, replaces the old text.
        StringBuilder builder = new StringBuilder();
        builder.append("订单号: ")
                .append(dataBean.getOrder_id())
                .append("\n");

        builder.append("运单号: ")
                .append(dataBean.getMailno())
                .append("\n");

        // The info field holds JSON with unicode escapes; it is decoded and parsed only to read
        // the collection point and the sort code, and when it is blank both lines are shown empty.
        String info = dataBean.getInfo();
        String sealCode = "";
        String setpacketAddress = "";
        if (StringUtils.isNotBlank(info)) {
            info = JsonParser.decodeUnicode(info);
            Gson gson = new Gson();
            PrintDataInfoBean bean = gson.fromJson(info, PrintDataInfoBean.class);
            // The collection point is overwritten only when non-blank, so a blank value in the
            // JSON keeps the empty default.
            if (StringUtils.isNotBlank(bean.getPackage_wdjc()))
                setpacketAddress = bean.getPackage_wdjc();
            // Because sealCode is a String the plus joins the two values as text, e.g. "A1" and
            // "02" give "A102".
            sealCode = bean.getPosition() + bean.getPosition_no();
        }
        builder.append("三段码: ")
                .append(sealCode)
                .append("\n");

        builder.append("集包地: ")
                .append(setpacketAddress)
                .append("\n");

        tvInfo.setText(builder.toString());
    }

    /**
     * 选择打印机
     *
     * @param view
     */
    public void onSelectPrintClick(View view) {
        // The chosen device is saved to preferences by that screen and read back in onResume.
        startActivity(new Intent(mContext, SelectBluePrinterActivity.class));
    }


    public void onSelectPrintTemplateClick(View view) {
        // The template choice is saved to preferences there and picked up by onResume when this
        // screen returns.
        startActivity(new Intent(this, PrintTemplateActivity.class));
    }

    /**
     * 获取打印数据
     *
     * @return
     */
    private PrintData getPrintDataBean() {
        // Maps the order onto one PrintData for the current template; the express company name is
        // looked up locally from its code.
        PrintData data = new PrintData();

        data.setPrintTemplate(printTemplate);

        data.setBarcode(dataBean.getMailno());

        String expcom = dataBean.getExpcom();
        data.setExpcomCode(expcom);

        ExpcomDao expcomDao = ExpcomDao.get();
        String expcomName = expcomDao.queryNameByCode(expcom);
        data.setExpcomName(expcomName);

        //收件人名
        data.setReceiveName(dataBean.getReceiver_name());
        //收件人电话号码
        data.setReceivePhone(dataBean.getReceiver_mobile());
        //收件人地址
        String recentArea = dataBean.getReceiver_area_names();
        // Area names arrive comma-separated and are joined without separators in front of the
        // street address, e.g. "Zhejiang,Hangzhou" plus "1 Road" gives "ZhejiangHangzhou1 Road"; a
        // blank area adds nothing.
        if (StringUtils.isNotBlank(recentArea))
            recentArea = recentArea.replace(",", "");
        else
            recentArea = "";
        String address = recentArea + dataBean.getReceiver_address();
        data.setReceiveAddress(address);

        //发件人名
        data.setSendName(dataBean.getSender_name());
        //发件人电话号码
        data.setSendPhone(dataBean.getSender_mobile());
        //发件人地址
        recentArea = dataBean.getSender_area_names();
        if (StringUtils.isNotBlank(recentArea))
            recentArea = recentArea.replace(",", "");
        else
            recentArea = "";
        address = recentArea + dataBean.getSender_address();
        data.setSendAddress(address);

        //物品类型
        data.setGoodsType(dataBean.getGoods());

        //设置解析的信息
        String info = dataBean.getInfo();
        // Collection point, sort code, remarks and print time are set only when info is non-blank;
        // otherwise they keep whatever PrintData holds by default.
        if (StringUtils.isNotBlank(info)) {
            info = JsonParser.decodeUnicode(info);
            Gson gson = new Gson();
            PrintDataInfoBean bean = gson.fromJson(info, PrintDataInfoBean.class);
            //集包地
            data.setSetpacketAddress(bean.getPackage_wdjc());
            String sealCode = bean.getPosition() + bean.getPosition_no();
            data.setThreeSegmentCode(sealCode);
            //设置备注
            data.setRemarks(dataBean.getGoods());
            //发件时间
            data.setPrintTime(DateUtils.dateTimeFormat(new Date()));
        }

        //温馨提示
        String reminder = "快递送达收件人地址，经收件人或收件人（寄件人）允许的代收人签字，视为送达。您的签字代表您已验收此包裹，并确认商品信息无误、包装完好、没有划痕、破损等表面质量问题";
        data.setReminder(reminder);

        //重量
        data.setWeight(dataBean.getWeight());

        LoggerUtils.d(data.toString());

        return data;
    }


    /**
     * 打印测试
     *
     * @param view
     */
    public void onPrintTestClick(View view) {
        // Guards run in order: a printer must be stored with both name and address, the order must
        // have a waybill number, and it must still be valid; only then do the status query and the
        // print start.
        if (StringUtils.isBlank(preferences.getBluePrinterName()) || StringUtils.isBlank(preferences.getBluePrinterAddress()))
            CommonUtils.showErrorToastBySound("请先选择打印机型号!");
        else {
            // A missing number can be fetched first through the query button, which goes through
            // queryPrintBarcode.
            if (StringUtils.isBlank(dataBean.getMailno())) {
                CommonUtils.showErrorToastBySound("未获取到单号");
            } else {
                // 判断该单是否已寄出(或已取消)
                if (!dataBean.isOrderValid()) {
                    CommonUtils.showErrorToastBySound("该订单已寄出或已取消!");
                } else {
                    // 查询订单
                    queryOrderStatus();
                }
            }
        }
    }

    /**
     * 更新打印状态
     */
    private void updatePrintStatus() {
        // Runs only after a successful print, to report it to the server; both the success and the
        // error path close the screen.
        PromptDialogTools.showLoading(this, "正在更新打印状态....");
        ApiServiceFactory.updatePrintDataStatus(dataBean.getSend_id())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PrintDataUpdateResponse>() {
                    @Override
                    public void call(PrintDataUpdateResponse response) {
                        PromptDialogTools.hideLoading();
                        try {
                            // An exception from the response check is only logged, so the screen
                            // still closes and the raised print count still goes back to the
                            // caller.
                            ErrorCodeTools.isResponseError(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoggerUtils.d(e.getMessage());
                        }
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        PromptDialogTools.hideLoading();
                        finish();
                    }
                });
    }

    /**
     * 扫描
     *
     * @param view
     */
    public void onQueryBarcodeClick(View view) {
        queryPrintBarcode();
    }

    /**
     * 查询打印单号
     */
    private void queryPrintBarcode() {
        // Fetches a waybill number only when the order has none, so an existing number is never
        // replaced.
        if (StringUtils.isNotBlank(dataBean.getMailno())) {
            ToastTools.showToast("该订单已有单号");
            return;
        }
        PromptDialogTools.showLoading(this, "正在查询打印单号....");
        ApiServiceFactory.queryPrintBarcode(dataBean.getSend_id(), dataBean.getExpcom())
                .compose(bindToLifecycle())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        PromptDialogTools.hideLoading();
                        try {
                            // When the check passes, the number is taken from the response remark,
                            // stored on dataBean and redrawn, so the next print tap sees it.
                            ErrorCodeTools.isResponseError(response);
                            //订单信息
                            String barcode = response.getRemark();
                            dataBean.setMailno(barcode);
                            showInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast(e.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure leaves dataBean unchanged and only shows an error
                        // toast.
                        PromptDialogTools.hideLoading();
                        CommonUtils.showErrorToastBySound("未获取到单号");
                    }
                });
    }

    /**
     * 查询订单状态
     */
    private void queryOrderStatus() {
        // Asks the server whether the order can still be printed before anything is sent to the
        // printer.
        PromptDialogTools.showLoading(this, "查询订单状态....");
        ApiServiceFactory.queryPrintOrderStatus(dataBean.getSend_id())
                .compose(bindToLifecycle())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        PromptDialogTools.hideLoading();
                        try {
                            // When the check passes printing starts; when it throws, the message
                            // is shown, the order is marked invalid and the screen closes, so the
                            // caller receives the invalid flag through finish().
                            ErrorCodeTools.isResponseError(response);
                            print();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast(e.getMessage());
                            dataBean.setOrderValid(false);
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or transport failure does not block printing: this path goes
                        // straight to print() without a status result.
                        PromptDialogTools.hideLoading();
                        print();
                    }
                });
    }

    /**
     * 打印
     */
    private void print() {
        PromptDialogTools.showLoading(this, "正在打印....");

        // printData takes a list, so the single label is wrapped in one.
        List<PrintData> printDataList = new ArrayList<>();
        printDataList.add(getPrintDataBean());

        Observable
                .just(printDataList)
                .map(new Func1<List<PrintData>, PrintResult>() {
                    @Override
                    public PrintResult call(List<PrintData> data) {
                        // The Bluetooth print runs inside map so it executes on the schedulers
                        // applySchedulers sets, with the result delivered to the subscriber below.
                        return PrintBlueManager.printData(mContext, data);
                    }
                })
                .compose(BaseActivity.<PrintResult>applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PrintResult>() {
                    @Override
                    public void call(PrintResult integer) {
                        PromptDialogTools.hideLoading();
                        LoggerUtils.e(integer.toString());
                        ToastTools.showToast(integer.getMsg());
                        // A failed print only shows its message; neither the count nor the server
                        // is updated.
                        if (integer.isSuccess()) {

                            //打印次数 + 1
                            String printStr = dataBean.getPrint();
                            // The print count is stored as a string: blank means never printed and
                            // becomes 1, a negative stored value is also reset to 1, otherwise it
                            // is parsed and raised by one, e.g. "2" becomes "3".
                            int printCount = -1;
                            if (StringUtils.isNotBlank(printStr)) {
                                printCount = Integer.parseInt(printStr);
                            }

                            if (printCount < 0) {
                                printCount = 1;
                            } else {
                                printCount++;
                            }

                            dataBean.setPrint(printCount + "");

                            //提交服务器
                            updatePrintStatus();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors thrown by the print call end here; the order and the server are
                        // left unchanged.
                        PromptDialogTools.hideLoading();
                        LoggerUtils.e(throwable.getMessage());
                        ToastTools.showToast("打印失败:" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(INTENT_PRINT_DATA, dataBean);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
