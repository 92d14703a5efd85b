/*
 * Shows device and account details and a menu of feature entries, and handles logging out to the
 * login screen. initView fills four text views from the app version and MbPreferences values, and
 * loadingItems registers menu entries through the base class's addItem. Key events arriving on the
 * event bus are passed by key code to selectItemEvent. Logout plays a prompt sound when uploads
 * are still pending, then starts LoginActivity and finishes the hosting activity.
 */
package com.braberio.mosebutler.morefunc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.utils.AppUtils;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.base.BaseFragment;
import com.braberio.mosebutler.common.event.FourthFragmentKeyEvent;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.login.activity.LoginActivity;
import com.braberio.mosebutler.main.MenuItemEntity;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.morefunc.expressmsg.activity.ExpressMsgListActivity;
import com.braberio.mosebutler.morefunc.localquery.activity.QueryLocalSqlActivity;
import com.braberio.mosebutler.morefunc.modifyexpcom.activity.SelectModifyExpcomExpcomActivity;
import com.braberio.mosebutler.morefunc.record.activity.RecordStatisticsActivity;
import com.braberio.mosebutler.morefunc.reminder.activity.DuanXinCuiJianActivity;
import com.braberio.mosebutler.morefunc.setting.activity.MoreSettingActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFunctionFragment extends BaseFragment {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_machine_code)
    TextView tvMachineCode;
    @BindView(R.id.tv_current_site)
    TextView tvCurrentSite;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_menu;
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        tvVersion.setText(AppUtils.getVersionName(MbApplication.getApplication()));

        tvMachineCode.setText(MbPreferences.getInstance().getDevid());
        // Branch name and code are joined by a hyphen, so name "North" with code "01" shows as
        // "North-01".
        String siteStr = MbPreferences.getInstance().getBranchName() + "-" + MbPreferences.getInstance().getBranchCode();
        tvCurrentSite.setText(siteStr);
        String uname = MbPreferences.getInstance().getUserName();
        // A blank user name falls back to the user id. For example, an empty name with id "u12"
        // displays "u12".
        uname = StringUtils.isBlank(uname) ? MbPreferences.getInstance().getUserId() : uname;
        tvUserName.setText(uname);
    }

    @Override
    protected void loadingItems() {
        // Three entries (settings, unuploaded data and the message list) are added every time. The
        // other three are added only when isFlow() returns false, and they are added in the middle
        // of the sequence.
        addItem(new MenuItemEntity("设置", R.drawable.selector_set, MoreSettingActivity.class));
        if (!isFlow()) {//流量版 所有屏蔽
            addItem(new MenuItemEntity("本地查询数据库", R.drawable.selector_local, QueryLocalSqlActivity.class));
            addItem(new MenuItemEntity(BizEnum.ModifExpressCompany, R.drawable.selector_edit, SelectModifyExpcomExpcomActivity.class));
            addItem(new MenuItemEntity(getString(R.string.weicat_cuijian), R.drawable.selector_cui, DuanXinCuiJianActivity.class));
        }
        addItem(new MenuItemEntity("未上传数据", R.drawable.selector_no_up, RecordStatisticsActivity.class));
        addItem(new MenuItemEntity(getString(R.string.express_msg_list), R.drawable.selector_msg, ExpressMsgListActivity.class));
    }

    @OnClick(R.id.btn_exist_login)
    void onExistToLogin(View view) {

        // Pending uploads do not stop the logout. A positive count only plays the prompt sound,
        // and the code still continues to the login screen.
        long unSendCount = UploadResultSubject.getInstance().getUnSendCount();
        if (unSendCount > 0) {
            MbSoundManager.getInstance().promt_upload_data();
        }
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // With CLEAR_TOP, if LoginActivity is already in the task, the activities above it are
        // removed instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The hosting activity is finished so that pressing back from the login screen does not
        // return to it.
        getActivity().finish();
    }


    /**
     * MAIN delivery runs the handler on the UI thread, so selectItemEvent can touch views
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFourthFragmentKeyEvent(FourthFragmentKeyEvent event) {
        selectItemEvent(event.getKeyCode());
    }

    @Override
    protected int getFragmentTab() {
        return 3;
    }
}
