/*
 * Shows the launch image, runs app initialization, and opens the next screen once both the splash
 * animation and the background initialization have finished. welcome() starts the two halves side
 * by side: after a 100 ms delay the main thread runs initializeOnMainThread and starts the
 * animation, while a new thread runs initializeOnWorkThread and its result is delivered back on
 * the main thread. Each half sets its own volatile flag and checks the other's, so
 * navigateToNextPage runs from whichever finishes second. Launch intents built by exitApp or
 * restartApp either end the process or rerun welcome().
 */
package com.braberio.library;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braberio.library.app.BaseApplication;
import com.braberio.library.data.PlatformPreferences;
import com.braberio.library.error.NetworkException;
import com.braberio.library.log.Logger;
import com.braberio.library.ui.GuideActivity;
import com.braberio.library.utils.LogUtils;
import com.braberio.library.utils.StringUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends AppCompatActivity {
    /**
     * Holds either the image loaded from the getSplashImageLogo string or the getSplashBackground
     * resource; it is also the view the splash animation runs on, so both must be ready before
     * startAnimation.
     */
    ImageView rlRoot;

    private TextView tvInitToast;

    /**
     * Paired with animationCompleted: both are set and read only on the main thread (observeOn
     * main and the animation callback), so exactly one of the two completion paths sees the other
     * flag already true and navigates.
     */
    private volatile boolean asyncInitializeCompleted;
    private volatile boolean animationCompleted;
    private ProgressDialog progressDialog;
    private BaseApplication app;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, otherwise Android rejects the
        // no-title request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        rlRoot = (ImageView) findViewById(R.id.rl_root);
        tvInitToast = (TextView) findViewById(R.id.tv_init_toast);
        app = BaseApplication.getApplication();
        // A non-empty logo string wins over the bundled resource; Glide loads it center-cropped at
        // high priority with the disk cache disabled, so the image is fetched again instead of
        // being read from an older disk copy.
        if (StringUtils.isNotEmpty(app.getSplashImageLogo())) {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load(app.getSplashImageLogo()).apply(options).into(rlRoot);
        } else {
            rlRoot.setImageResource(app.getSplashBackground());
        }
        // The application stores this activity only below Honeycomb, the same versions on which
        // navigateToNextPage does not finish it.
        app.setupLaunchActivity(this);

        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so processExtraData reads the flags and extras of this new
        // intent rather than those of the one that first created the activity.
        setIntent(intent);
        processExtraData();
    }

    /**
     * Intents from exitApp and restartApp carry FLAG_ACTIVITY_CLEAR_TOP: with APP_EXIT the app
     * shuts down, with APP_RESTART initialization runs again, and a CLEAR_TOP intent with neither
     * extra does nothing; any intent without CLEAR_TOP, such as a normal launch, starts welcome().
     */
    private void processExtraData() {
        Intent intent = getIntent();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            if (intent.getBooleanExtra(BaseApplication.APP_EXIT, false)) {
                finish();
                app.getAppLifecycle().onDestroy();
                // finish and the lifecycle onDestroy run first because System.exit(0) ends the
                // process at once and nothing after it executes.
                System.exit(0);
            } else if (intent.getBooleanExtra(BaseApplication.APP_RESTART, false)) {
                welcome();
            }
        } else {
            welcome();
        }
    }

    private void welcome() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                app.getAppLifecycle().initializeOnMainThread();
                startAnimation();
            }
        }, 100);
        // Clearing both flags means a rerun from restartApp waits for fresh completions instead of
        // navigating on results left over from the previous run.
        asyncInitializeCompleted = false;
        animationCompleted = false;
        // Unsubscribing the previous run's observer stops it from calling initializeCompleted, so
        // only the latest welcome() can report completion.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Any Exception thrown by initializeOnWorkThread, NetworkException included, is turned
        // into onError, so a failed background initialization still leads to initializeCompleted
        // and navigation.
        subscription = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    app.getAppLifecycle().initializeOnWorkThread();
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
                initializeCompleted();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtils.d(e.getMessage());
                Logger.error(e.getMessage());
                // NetworkException messages are shown to the user as they are; every other failure
                // shows one fixed generic message.
                if (e instanceof NetworkException) {
                    Toast.makeText(SplashActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SplashActivity.this, "APP初始化异常(异步)", Toast.LENGTH_SHORT).show();

                }

                initializeCompleted();
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    private void startAnimation() {
        animationCompleted = false;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash);
        rlRoot.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is only the first of two conditions; if background initialization
                // is still running, initializeCompleted navigates later instead.
                animationCompleted = true;
                if (asyncInitializeCompleted) {
                    navigateToNextPage();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initializeCompleted() {
        // Reached on both success and error, so onInitializeCompleted runs once per welcome()
        // that no restart replaced.
        app.getAppLifecycle().onInitializeCompleted();
        asyncInitializeCompleted = true;
        if (animationCompleted) {
            navigateToNextPage();
        }
    }

    /**
     * The dialog is created lazily and cannot be cancelled by the user; hideProgress drops the
     * reference, so the next showProgress builds a new dialog.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.progress_init_loading));
        }
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog = null;
        }
    }

    private void navigateToNextPage() {
        Class nextActivity;
        // The guide screen is chosen only while the user-guide preference is false and the
        // application supplies at least one guide image; getGuideImgs returning null or an empty
        // array goes straight to getFirstActivity.
        if (!PlatformPreferences.get().isUserGuide() && hasGuideImages()) {
            nextActivity = GuideActivity.class;
        } else {
            nextActivity = app.getFirstActivity();
        }
        startActivity(new Intent(this, nextActivity));
        // Below Honeycomb the splash is left in the back stack instead of finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            finish();
        }
    }

    private boolean hasGuideImages() {
        return app.getGuideImgs() != null && app.getGuideImgs().length > 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background result from being delivered to this activity after it has been
        // destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onBackPressed() {

    }

}
