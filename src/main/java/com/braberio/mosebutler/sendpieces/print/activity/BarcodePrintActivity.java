/*
 * Loads the print records for a time range, lists them and opens PrintActivity for a chosen
 * record. onCreate reads the range from the Intent, binds the RecyclerView to printDataBeanList
 * through the adapter, then fetches with queryPrintDataList, sorting inside the stream. A returned
 * print result is merged into the matching record by order id and the list is re-sorted, so
 * sortList's order holds after the load and after each print.
 */
package com.braberio.mosebutler.sendpieces.print.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.StringUtils;
import com.braberio.library.widget.tools.PromptDialogTools;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.network.ApiServiceFactory;
import com.braberio.mosebutler.network.ErrorCodeTools;
import com.braberio.mosebutler.network.response.PrintDataListResponse;
import com.braberio.mosebutler.network.response.bean.PrintDataBean;
import com.braberio.mosebutler.sendpieces.print.adapter.BarcodePrintListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 功能:条码打印
 */
public class BarcodePrintActivity extends BaseActivity {

    /**
     * Both extras must be non-blank, or initIntent throws and the screen does not load.
     */
    public static final String INTENT_START_TIME="intent_start_time";
    public static final String INTENT_END_TIME="intent_end_time";

    RecyclerView recyclerView;

    private BarcodePrintListAdapter adapter;
    /**
     * Rows shown by the adapter; only changed in place (cleared, refilled, re-sorted), each time
     * followed by notifyDataSetChanged.
     */
    private List<PrintDataBean> printDataBeanList=new ArrayList<>();

    private String startTime="";
    private String endTime="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_print);
        // Must follow setContentView and precede initView, which uses the bound recyclerView.
        ButterKnife.bind(this);
        // An exception from any step, such as a blank range, skips the remaining steps, so no data
        // load starts.
        try {
            initIntent();
            initView();
            loadingData();
        }catch (Exception e){
            e.printStackTrace();
            resultIntent(e);
        }
    }

    private void initIntent() throws Exception{
        startTime=getIntent().getStringExtra(INTENT_START_TIME);
        endTime=getIntent().getStringExtra(INTENT_END_TIME);
        if (StringUtils.isBlank(startTime)||StringUtils.isBlank(endTime)){
            throw new Exception("");
        }
    }

    private void initView(){
        setupToolbar("面单打印");
        adapter=new BarcodePrintListAdapter(printDataBeanList, new BarcodePrintListAdapter.OnPrintCLickListener() {
            @Override
            public void onPrintClick(int position) {
                printClick(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadingData(){
        PromptDialogTools.showLoading(this,"正在加载数据...");
        // Sorting runs in map before the subscriber sees the rows; bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        ApiServiceFactory.queryPrintDataList(startTime,endTime)
                .map(new Func1<PrintDataListResponse, PrintDataListResponse>() {
                    @Override
                    public PrintDataListResponse call(PrintDataListResponse response) {
                        if (response!=null){
                            List<PrintDataBean> list=response.getRow();
                            if (list!=null&&list.size()>0){
                                sortList(list);
                                response.setRow(list);
                            }
                        }
                        return response;
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new Action1<PrintDataListResponse>() {
                    @Override
                    public void call(PrintDataListResponse printDataListResponse) {
                        PromptDialogTools.hideLoading();
                        try {
                            // Exceptions from this check or from reading the rows are caught
                            // below; their message is toasted and the screen closes.
                            ErrorCodeTools.isResponseError(printDataListResponse);
                            List<PrintDataBean> newList=printDataListResponse.getRow();
                            if (newList!=null&&newList.size()>0){
                                printDataBeanList.clear();
                                printDataBeanList.addAll(newList);
                                adapter.notifyDataSetChanged();
                            }else {
                                // An empty result counts as a failure, so an empty list is never
                                // shown.
                                resultLoadingFailed("无打印面单!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            resultLoadingFailed(e.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoggerUtils.e(throwable.getMessage());
                        PromptDialogTools.hideLoading();
                        resultLoadingFailed("下载打印面单失败!");
                    }
                });
    }

    /**
     * Sorts in place: valid unprinted records come first, then valid printed ones, each group by
     * descending order id, then invalid ones, which keep their relative order because
     * Collections.sort is stable. A print counts as printed when it parses to 0 or more. Example:
     * valid A (blank print, id 5), valid B (print "1", id 9), valid C (blank print, id 7) and
     * invalid D sort to C, A, B, D.
     */
    private void sortList(List<PrintDataBean> list){
        Collections.sort(list, new Comparator<PrintDataBean>() {
            @Override
            public int compare(PrintDataBean o1, PrintDataBean o2) {
                try {
                    if (!o1.isOrderValid())
                        return o2.isOrderValid() ? 1 : 0;
                    if (!o2.isOrderValid())
                        return -1;
                    String print1=o1.getPrint();
                    String print2=o2.getPrint();
                    int p1=-1;
                    if (StringUtils.isNotBlank(print1))
                        p1=Integer.parseInt(print1);
                    int p2=-1;
                    if (StringUtils.isNotBlank(print2))
                        p2=Integer.parseInt(print2);
                    if (p1<0&&p2<0)
                        return o2.getOrder_id().compareTo(o1.getOrder_id());
                    if (p1<0)
                        return -1;
                    if (p2<0)
                        return 1;
                    return o2.getOrder_id().compareTo(o1.getOrder_id());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
    }

    private void resultLoadingFailed(String message){
        ToastTools.showToast(message);
        finish();
    }

    /**
     * Request code 0 and the "intent_print_data" key must match what onActivityResult checks and
     * reads.
     */
    public void printClick(int position){
        PrintDataBean printDataBean=printDataBeanList.get(position);
        Intent intent=new Intent(mContext,PrintActivity.class);
        intent.putExtra("intent_print_data",printDataBean);
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results without a record, leave the list unchanged.
        if (requestCode==0&&resultCode==RESULT_OK&&data!=null){
            PrintDataBean printDataBean=data.getParcelableExtra("intent_print_data");
            if (printDataBean!=null){
                resultPrintData(printDataBean);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Updates the first row with the same order id; if its print now parses to 0 or more, the
     * re-sort moves it from the unprinted group to the printed group. With no match the list is
     * still re-sorted and redrawn.
     */
    private void resultPrintData(PrintDataBean printDataBean){
        for (PrintDataBean itemBean:printDataBeanList){
            if (itemBean.getOrder_id().equals(printDataBean.getOrder_id())){
                itemBean.setMailno(printDataBean.getMailno());
                itemBean.setPrint(printDataBean.getPrint());
                itemBean.setOrderValid(printDataBean.isOrderValid());
                break;
            }
        }
        sortList(printDataBeanList);
        adapter.notifyDataSetChanged();
    }
}
