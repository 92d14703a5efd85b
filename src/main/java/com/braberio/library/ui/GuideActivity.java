package com.braberio.library.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.braberio.library.R;
import com.braberio.library.app.BaseApplication;
import com.braberio.library.data.PlatformPreferences;

/**
 * 用户引导页: shows the application's guide images (BaseApplication.getGuideImgs) one page each.
 * Tapping the last page marks the guide as seen (PlatformPreferences.setUserGuide) and goes on to
 * the first activity, so SplashActivity skips the guide from then on.
 */
public class GuideActivity extends AppCompatActivity {

    private int[] guideImgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        BaseApplication app = BaseApplication.getApplication();
        guideImgs = app.getGuideImgs();
        if (guideImgs == null || guideImgs.length == 0) {
            // nothing to show
            enterApp();
            return;
        }
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
        viewPager.setAdapter(new GuideAdapter());
    }

    private void enterApp() {
        PlatformPreferences.get().setUserGuide(true);
        BaseApplication app = BaseApplication.getApplication();
        startActivity(new Intent(this, app.getFirstActivity()));
        finish();
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideImgs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(guideImgs[position]);
            if (position == guideImgs.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterApp();
                    }
                });
            }
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
