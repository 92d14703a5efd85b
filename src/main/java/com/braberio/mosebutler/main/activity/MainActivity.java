/*
 * Hosts the app's four main pages in a ViewPager kept in step with a bottom navigation bar, and
 * forwards digit key presses to whichever page is showing. onCreate binds the views, builds the
 * pages in init, then runs mainThread. mainThread clears some tables, totals the unsent records
 * across the BizEnum DAOs into UploadResultSubject, and uploads if any remain. onKeyDown later
 * reads that same total to decide whether Back may exit. Navigation taps move the pager by index,
 * and page changes check the matching menu item and retitle the toolbar.
 */
package com.braberio.mosebutler.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberio.library.network.upload.UploadResultSubject;
import com.braberio.library.tools.ToastTools;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.FileUtils;
import com.braberio.mosebutler.R;
import com.braberio.mosebutler.app.MbApplication;
import com.braberio.mosebutler.common.activity.base.BaseActivity;
import com.braberio.mosebutler.common.event.FirstFragmentKeyEvent;
import com.braberio.mosebutler.common.event.FourthFragmentKeyEvent;
import com.braberio.mosebutler.common.event.SecondFragmentKeyEvent;
import com.braberio.mosebutler.common.event.ThirdFragmentKeyEvent;
import com.braberio.mosebutler.data.db.dao.OrderSendDao;
import com.braberio.mosebutler.data.db.dao.ShelfInfoDao;
import com.braberio.mosebutler.data.db.dao.TodayDispatchDao;
import com.braberio.mosebutler.db.biz.dao.BizDao;
import com.braberio.mosebutler.dispatch.DeliveryPiecesFragment;
import com.braberio.mosebutler.enums.BizEnum;
import com.braberio.mosebutler.main.BottomNavigationViewHelper;
import com.braberio.mosebutler.main.adapter.MyFragmentAdapter;
import com.braberio.mosebutler.manager.AlarmClockManager;
import com.braberio.mosebutler.manager.MbSoundManager;
import com.braberio.mosebutler.morefunc.MoreFunctionFragment;
import com.braberio.mosebutler.morefunc.setting.activity.ModifyPasswdActivity;
import com.braberio.mosebutler.network.task.UserPulseAsyncTask;
import com.braberio.mosebutler.pickup.GetPiecesFragment;
import com.braberio.mosebutler.sendpieces.SendPiecesFragment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bottomNacigationView)
    BottomNavigationView bottomNacigationView;

    private MyFragmentAdapter fragmentAdapter;
    /*退出时间*/
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mb_main);
        ButterKnife.bind(this);

        setupToolbar(getString(R.string.main_dispatch), false);

        AlarmClockManager.getInstance().startDownloadGoodsAlarm();

        init();

        mainThread();

        //检查服务进程是否运行
        checkServiceRunning();

        //用户心跳
        new UserPulseAsyncTask().execute();

        // When the stored preference flags the password as weak, the password change screen opens
        // on top, with this activity left underneath.
        if (preferences.isWeakPass()) {
            startActivity(new Intent(MainActivity.this, ModifyPasswdActivity.class));
        }
        MbApplication.getApplication().setCameraSpot(false);
    }

    private void init() {
        // This order fixes the page indexes that onNavigationItemSelected, onPageSelected and
        // gotoFunc all rely on: 0 DeliveryPiecesFragment, 1 GetPiecesFragment, 2
        // SendPiecesFragment, 3 MoreFunctionFragment.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DeliveryPiecesFragment());
        fragmentList.add(new GetPiecesFragment());
        fragmentList.add(new SendPiecesFragment());
        fragmentList.add(new MoreFunctionFragment());
        // A null tint list makes the bar draw the icons in their own colors instead of a tint.
        bottomNacigationView.setItemIconTintList(null);
        bottomNacigationView.setOnNavigationItemSelectedListener(this);
        bottomNacigationView.setSelectedItemId(R.id.action_main_dispatch);
        // Shift mode is disabled after the menu is populated, because the helper walks the
        // existing item views.
        BottomNavigationViewHelper.disableShiftMode(bottomNacigationView);
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press (ACTION_DOWN) of Back is handled here. Both branches return true, so the
        // default Back behaviour never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While unsent records remain, Back never exits directly and the double-press timer is
            // left alone. A sound prompt plays, and a dialog offers either to finish only this
            // activity or to call uploadAllData.
            if (UploadResultSubject.getInstance().getUnSendCount() > 0) {
                MbSoundManager.getInstance().promt_upload_data();
                new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                        .setTitle("提示")
                        .setMessage("有未发数据未上传,您确定要退出吗?")
                        .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setPositiveButton("上传", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                uploadAllData();
                            }
                        })
                        .show();
                return true;
            }

            // exitTime starts at 0, so the first press always shows the toast and records the
            // time. A second press within 2000 ms finishes and calls MbApplication.exitApp. For
            // example, presses at t and t+1500 exit, while t and t+2500 only show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastTools.showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                MbApplication.exitApp();
            }
            return true;
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            gotoFunc(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 0-9 keycode = 7-16
     */
    private synchronized void gotoFunc(int keyCode, KeyEvent event) {
        // Maps the keypad so 1 is slot 0: KEYCODE_1 (8) gives 8-7-1 = 0, and KEYCODE_9 gives 8.
        // KEYCODE_0 would give -1, so it is moved to slot 9.
        int choosePosition = keyCode - KeyEvent.KEYCODE_0 - 1;
        if (keyCode == KeyEvent.KEYCODE_0) {
            choosePosition = 9;
        }
        // Each page index has its own EventBus event type, so a page can subscribe to its own key
        // presses only. An index outside 0-3 posts nothing.
        int currentPosition = viewPager.getCurrentItem();
        if (currentPosition == 0) {
            EventBus.getDefault().post(new FirstFragmentKeyEvent(choosePosition, event));
        } else if (currentPosition == 1) {
            EventBus.getDefault().post(new SecondFragmentKeyEvent(choosePosition, event));
        } else if (currentPosition == 2) {
            EventBus.getDefault().post(new ThirdFragmentKeyEvent(choosePosition, event));
        } else if (currentPosition == 3) {
            EventBus.getDefault().post(new FourthFragmentKeyEvent(choosePosition, event));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page index is used directly as the menu index, so the menu items must be in the same
        // order as the pages. This keeps the bar and toolbar title in step when the page changes
        // by swipe.
        bottomNacigationView.getMenu().getItem(position).setChecked(true);
        setToolBarTitle(bottomNacigationView.getMenu().getItem(position).getTitle().toString());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void mainThread() {
        // Runs through BaseActivity.applySchedulers and bindToLifecycle, so results stop being
        // delivered once the activity's lifecycle ends. Nothing is emitted; only completion or
        // error is signalled.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Shelf info is cleared only when today's DateUtils.dateFormat value differs from
                // the stored one. The new value is saved first, so later launches with the same
                // value skip the delete. The sent-order and today-dispatch tables below are
                // emptied on every launch.
                String mainActivityDate = DateUtils.dateFormat(new Date());
                if (!preferences.getMainActivityDate().equals(mainActivityDate)) {
                    preferences.setMainActivityDate(mainActivityDate);
                    ShelfInfoDao.get().deleteAll();
                }

                //删除发件
                OrderSendDao.get().deleteAll();

                TodayDispatchDao.get().deleteAll();
                // Unsent counts from every BizEnum with a non-null DAO are summed in a long, then
                // narrowed to int for UploadResultSubject. That stored count is what onKeyDown and
                // the subscriber below check.
                long totalUnSend = 0;
                for (BizEnum bizEnum : BizEnum.values()) {
                    BizDao bizDao = bizEnum.getDao();
                    if (bizDao != null) {
                        totalUnSend += bizDao.countTotalUnsend();
                    }
                }
                UploadResultSubject.getInstance().setUnSendCount((int) totalUnSend, 0);

                //删除旧图片
                FileUtils.delete(app.getPicSaveDir(), new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // A picture is deleted when the second underscore-separated part of its
                        // name, without extension, is not after DateUtils.getOtherDay(-15) in
                        // string order. Names with no underscore are kept. For example,
                        // "a_b_c.jpg" splits into a, b, c and compares "b".
                        String s[] = FileUtils.getFileNameWithoutExtension(name).split("_");
                        return s.length > 1 && DateUtils.getOtherDay(-15).compareTo(s[1]) >= 0;
                    }
                });
                subscriber.onCompleted();
            }
        }).compose(BaseActivity.<Object>applySchedulers()).compose(this.<Object>bindToLifecycle())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // On success, a pending upload plays the sound prompt before
                        // uploadAllData. On error, the upload still runs without sound, using
                        // whatever count was stored before the failure.
                        if (UploadResultSubject.getInstance().getUnSendCount() > 0) {
                            MbSoundManager.getInstance().promt_upload_data();
                            uploadAllData();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (UploadResultSubject.getInstance().getUnSendCount() > 0) {
                            uploadAllData();
                        }

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each menu id maps to the page index fixed in init. Returning true shows the tapped item
        // as selected, and an unknown id leaves the page unchanged.
        switch (item.getItemId()) {
            case R.id.action_main_dispatch:
                viewPager.setCurrentItem(0);
                break;
            case R.id.action_main_more:
                viewPager.setCurrentItem(3);
                break;
            case R.id.action_main_send:
                viewPager.setCurrentItem(2);
                break;
            case R.id.action_main_sign:
                viewPager.setCurrentItem(1);
                break;

        }
        return true;
    }
}
