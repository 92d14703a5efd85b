/*
 * Shows one locally stored record as a text block plus an optional image. onCreate reads the
 * BizEnum and row id from the intent sent by QueryLocalSqlActivity. queryMsg then loads the entity
 * through that type's dao, renders it with getContent and picks an image source. Any exception
 * during loading is printed and leaves the screen unfilled.
 */
package com.braberio.mosebutler.morefunc.localquery.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberio.library.log.Logger;
import com.braberio.library.utils.Base64Utils;
import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.entity.BaseEntity;
import com.braberio.mosebutler.data.db.dao.ExpcomDao;
import com.braberio.mosebutler.enums.BizEnum;

public class QueryLocalSqlDetailActivity extends BaseActivity {
    /**
     * Intent extra keys shared with QueryLocalSqlActivity: the first carries the serialized
     * BizEnum, the second the row id as a long.
     */
    public static final String intent_biz_name = "biz_name";
    public static final String intent_biz_keyid = "biz_keyid";


    TextView tvBizName;
    TextView tvDetail;
    ImageView imageView;

    private BizEnum bizEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_local_sql_detail);
        ButterKnife.bind(this);
        setupToolbar("数据详情", true);
        try{
            Intent intent = getIntent();

            bizEnum = (BizEnum) intent.getSerializableExtra(intent_biz_name);

            // A missing id reads as -1, and only ids of zero or more are looked up, so without one
            // nothing is queried.
            long keyid = intent.getLongExtra(intent_biz_keyid, -1);

            if(keyid >= 0) {
                queryMsg(keyid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the dao lookup synchronously from onCreate and relies on bizEnum already being set
     * there.
     */
    private void queryMsg(long keyid) {
        BaseEntity be = bizEnum.getDao().querySingleById(keyid);


        // Every occurrence of the text "null" is removed, which blanks fields that printed as
        // null.
        String content = getContent(be).replace("null", "");

        tvBizName.setText(bizEnum.getBizName());
        tvDetail.setText(content);

        Bitmap bm = null;
        // img wins over picPath; when both are blank the image is hidden.
        if(StringUtils.isNotBlank(be.getImg())) {
            // a value containing the log directory is a file path, otherwise Base64 image data
            if(be.getImg().contains(Logger.getDirPath())) {
                bm = BitmapUtil.getSmallBitmap(be.getImg());
            }else {
                bm = Base64Utils.strToBitmap(be.getImg());
            }
        }else if(StringUtils.isNotBlank(be.getPicPath())) {
            bm = BitmapUtil.getSmallBitmap(be.getPicPath());
        }else {
            imageView.setVisibility(View.GONE);
        }

        // When no bitmap was produced the view is hidden.
        if(bm != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bm);
        }else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one label:value line per field, each ended by a newline; null values print as null
     * here and are stripped by the caller.
     */
    private String getContent(BaseEntity bo) {
        StringBuffer content = new StringBuffer();

        // Line order here fixes the order shown in tvDetail.
        content.append("类型").append(":").append(bo.getType()).append("\n");
        content.append("扫描时间").append(":").append(bo.getTime()).append("\n");
        content.append("运单号").append(":").append(bo.getMailno()).append("\n");
        content.append("扫描帐号").append(":").append(bo.getUser()).append("\n");

        String expcom = bo.getExpcom();
        String expcomName = "";
        // The company code is shown as its name from ExpcomDao; a blank code gives an empty name.
        if(StringUtils.isNotBlank(expcom)) {
            expcomName = ExpcomDao.get().queryNameByCode(expcom);
        }
        content.append("快递公司").append(":").append(expcomName).append("\n");

        content.append("目的地").append(":").append(bo.getDest()).append("\n");
        content.append("重量").append(":").append(bo.getWeight()).append("\n");
        content.append("签收人").append(":").append(bo.getSigner()).append("\n");
        content.append("订单号").append(":").append(bo.getOrderid()).append("\n");
        content.append("货架号").append(":").append(bo.getStore()).append("\n");
        content.append("异常代码").append(":").append(bo.getCode()).append("\n");
        content.append("物品序号").append(":").append(bo.getMarked()).append("\n");
        content.append("发件人手机号").append(":").append(bo.getSender_mobile()).append("\n");
        content.append("收件人手机号").append(":").append(bo.getReceiver_mobile()).append("\n");
        content.append("运费").append(":").append(bo.getFreight()).append("\n");
        content.append("是否到付(Y=是;N=否)").append(":").append(bo.getPayer_isrec()).append("\n");

        // A null paymode is treated as empty; only money, alipay and wechat map to display names,
        // and any other code shows blank.
        String paymode = bo.getPaymode() == null ? "" : bo.getPaymode();
        String paymodeName = "";
        if(paymode.equals("money")) {
            paymodeName = "现金";
        }else if(paymode.equals("alipay")) {
            paymodeName = "支付宝";
        }else if(paymode.equals("wechat")) {
            paymodeName = "微信";
        }
        content.append("支付方式").append(":").append(paymodeName).append("\n");

        content.append("到付金额").append(":").append(bo.getReceiver_payvalue()).append("\n");
        content.append("代收货款金额").append(":").append(bo.getCollect_value()).append("\n");
        content.append("备注").append(":").append(bo.getRemark()).append("\n");
        // The image data itself is never printed, only a note that some exists.
        content.append("图片").append(":").append(bo.getImg() == null ? "" : "有图片数据").append("\n");
        content.append("扫描站点").append(":").append(bo.getSite()).append("\n");
        content.append("寄件人名称").append(":").append(bo.getSender_name()).append("\n");
        // Identity card numbers are masked with asterisks whenever present.
        content.append("寄件人身份证号").append(":").append(bo.getSender_identity_card() == null? "" : "******").append("\n");
        content.append("收件人名称").append(":").append(bo.getReceiver_name()).append("\n");
        content.append("收件人身份证号").append(":").append(bo.getReceiver_identity_card() == null? "" : "******").append("\n");
        content.append("是否本人").append(":").append(bo.getIself() == null? "" : bo.getIself()).append("\n");
        content.append("保存日期").append(":").append(bo.getSave_date() == null? "" : bo.getSave_date()).append("\n");
        // A null upload status shows a fixed default marker instead.
        content.append("发送状态").append(":").append(bo.getUpload_status() == null? "未" : bo.getUpload_status()).append("\n");
        content.append("上传时间").append(":").append(bo.getUpload_time() != null? bo.getUpload_time() : "").append("\n");

        return content.toString();
    }
}
