/*
 * Gives the ChaoShiQuJian business a choice of two ways to hand over parcels: opening
 * CsQjYanZhengMaActivity to look them up by password or phone, or SignScanActivity to scan them.
 * The buttons and the number keys 1 and 2 lead to the same two helpers, and each screen is started
 * on top of this one, so returning from it comes back here.
 */
package com.braberio.mosebutler.pickup.signshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.braberio.mosebutler.R;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.enums.BizEnum;

public class QuJianFangShiActivity extends BaseActivity{

    Button btnYanzhengma;
    Button btnScandan;

    void onBtnClick( View v ){
        switch ( v.getId() ){
            case R.id.btn_yanzhengma:
                gotoYanZheng();
                break;
            case R.id.btn_scandan:
                gotoSaoMiao();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qujian_fangshi);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setupToolbar(BizEnum.ChaoShiQuJian.getBizName(), true);
        // The first button takes focus at start.
        btnYanzhengma.requestFocus();
    }

    @Override
    protected void backPreActivity() {
        // Back simply closes this screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_1) { //数字键1：验证码取件
            gotoYanZheng();
            return true;
        }else if( keyCode == KeyEvent.KEYCODE_2 ){ //数字键2：扫描取件
            gotoSaoMiao();
            return true;
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void gotoYanZheng(){
        Intent intent = new Intent(mContext, CsQjYanZhengMaActivity.class);
        startActivity(intent);
    }
    private void gotoSaoMiao(){
        Intent intent = new Intent(mContext, SignScanActivity.class);
        startActivity(intent);
    }
}
