/*
 * A layout placeholder that reserves a screen area for a separate OCR app. With each numbered
 * command it reports its window position and measured size to that app's service. Scan results
 * broadcast back by the app become listener callbacks on the handler's thread. If the app is
 * missing at construction, the view shows a red notice and every later command is dropped. Layout
 * triggers receiver registration and the first start, and onDestroy must be called to unregister
 * the receiver.
 */
package com.norbeto.ocr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbeto.ocrphone.OcrViewConfig;

public class NorbetoOcrView extends LinearLayout{

    /***是否进行中心线的画***/
    private boolean isCenterScanLine = true;
    /***是否初始化***/
    private boolean isInit = false;
    /*** LOG TAG ***/
    private String TAG = "NorbetoOcrView";
    /*** 扫描模式 **/
    private int scanMode = 3;

    /**
     * Cleared in initAttrs when the OCR app is not installed; ocrOparation checks it, so no
     * service command is sent afterwards.
     */
    private boolean isSupport = true;
    /***结果监听回调***/
    private OnOcrResultListener onOcrResultListener;

    /*** 高度 **/
    private static final int defaultHeight = 180;

    public NorbetoOcrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initAttrs(context,attrs);
    }

    public NorbetoOcrView(Context context) {
        this(context,null);
    }

    public NorbetoOcrView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public void setOnOcrResultListener(OnOcrResultListener onOcrResultListener) {
        this.onOcrResultListener = onOcrResultListener;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Runs from the constructor, so the install check happens once per view; installing the
        // app later does not re-enable this instance.
        if(!NorbetoOcrUtils.isApkAlreadyExist(getContext())) {
            Toast.makeText(getContext(), "凯立OCR应用未安装!",
                    Toast.LENGTH_LONG).show();
            isSupport = false;
            TextView textView = new TextView(context, attrs);
            textView.setText("凯立OCR应用未安装!");
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            this.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.RED);
            textView.setTextSize(18);
            textView.setLayoutParams(layoutParams);
            this.addView(textView);
        }
    }
    /**
     * Registers the result receiver and sends action 0 at most once, until onDestroy resets
     * isInit; it still registers and sets isInit when the app is missing, though ocrOparation then
     * sends nothing.
     */
    public void init(){
        if(isInit){
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norbeto.ocr.result");
        getContext().registerReceiver(receiver,intentFilter);
        ocrOparation(0);
        isInit = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int ft) {
        super.onLayout(changed, l, t, r, ft);
        init();
        // Every layout pass calls init, but isResume lets action 1 go out only after the first
        // layout, when measured size and window position are known; onResume sends it on later
        // resumes.
        if(isInit && !isResume){
            ocrOparation(1);
            isResume = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width,height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
// 得到像素密度
        float density = metrics.density;
        int widthPixels = metrics.widthPixels;
// 将像素转换成dp
        int widthDp = (int) (widthPixels / density);
        // An AT_MOST width becomes the full screen width: for example, 1080 px at density 3 gives
        // 360 dp, which converts back to 1080 px. An AT_MOST height becomes 180 dp, which is 540
        // px at density 3. Other modes keep the given sizes.
        if(widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST){
            width = dp2px(getContext(),widthDp);
            height = dp2px(getContext(),defaultHeight);
            setMeasuredDimension(width,height);
        }else if(widthMode == MeasureSpec.AT_MOST){
            width = dp2px(getContext(),widthDp);
            height = heightSize;
            setMeasuredDimension(width,height);
        }else if(heightMode == MeasureSpec.AT_MOST){
            width = widthSize;
            height = dp2px(getContext(),defaultHeight);
            setMeasuredDimension(width,height);
        }else {
            width = widthSize;
            height = heightSize;
            setMeasuredDimension(width,height);
        }
    }

    public void startSpot(){
        ocrOparation(4);
    }
    /**
     * Set by the first layout and never cleared, so if onDestroy is followed by a new layout,
     * action 0 is sent again but action 1 is not.
     */
    private boolean isResume = false;
    public void onResume(){
        // Does nothing before the first layout has run init, leaving the first action 1 to
        // onLayout.
        if(!isInit){
            return;
        }
        ocrOparation(1);
    }
    public void onPause(){
        ocrOparation(2);
    }

    /**
     * Action 3 is sent whether or not init ran, while unregistering is guarded by isInit because
     * unregistering a receiver that was never registered throws.
     */
    public void onDestroy(){
        ocrOparation(3);
        if(isInit){
            getContext().unregisterReceiver(receiver);
            isInit = false;
        }
    }

    /**dp值转像素**/
    private int dp2px(Context context,float dpValue){
        int pxValue = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        return pxValue;
    }
    /**sp值转像素**/
    private int sp2px(Context context,float spValue){
        int pxValue = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,spValue,context.getResources().getDisplayMetrics());
        return pxValue;
    }
    /*** 配置 **/
    private void ocrOparation(int action){
        if(!isSupport){
            return;
        }
        OcrViewConfig config = new OcrViewConfig();
        // Top is the view's y position in its window, while left is getLeft, the view's offset
        // inside its parent.
        int [] ls = new int[2];
        this.getLocationInWindow(ls);
        config.setTop(ls[1]);
        config.setHeight(getMeasuredHeight());
        config.setWidth(getMeasuredWidth());
        config.setLeft(getLeft());
        //扫描模式
        config.setScanMode(scanMode);
        NorbetoOcrUtils.startNorbetoOcrService(getContext(),action,config);
    }
    /**
     * Results pass through this handler so the listener runs on the looper of the thread that
     * created the view.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            handleMsg(message);
            return true;
        }
    });

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            if(intent.getAction().equals("com.norbeto.ocr.result")){
                String barcode = intent.getStringExtra("barcode");
                String phone = intent.getStringExtra("phone");
                // Broadcasts with neither a barcode nor a phone value are dropped; if either one
                // is present, both are passed on and the other may be null.
                if((barcode==null || barcode.isEmpty()) && (phone==null || phone.isEmpty())){
                    return;
                }
                Message message = handler.obtainMessage(17);
                message.obj = new NorbetoOcrResult(barcode,phone);
                message.sendToTarget();
                Log.e(TAG,"barcode="+barcode+";phone="+phone);
            }
        }
    };

    private void handleMsg(Message message) {
        switch (message.what){
            case 17:
                NorbetoOcrResult result = (NorbetoOcrResult) message.obj;
                // A result that arrives before a listener is set is discarded, not queued.
                if(result != null && onOcrResultListener!=null){
                    onOcrResultListener.onResult(result);
                }
                break;
        }
    }

    public interface OnOcrResultListener{
        void  onResult(NorbetoOcrResult result);
    }

    //中心线是否画
    public boolean isCenterScanLine() {
        return isCenterScanLine;
    }

    //是否画中心线
    public void setCenterScanLine(boolean centerScanLine) {
        isCenterScanLine = centerScanLine;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
        // Action 5 sends the new mode to the service at once, even before init has run.
        ocrOparation(5);
    }

    public int getScanMode() {
        return scanMode;
    }
}
