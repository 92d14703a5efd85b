/*
 * Static helpers for driving a separate OCR app. They check that the app is installed, launch its
 * mobile-number or barcode scan screens for a result, read the returned text, and send numbered
 * status commands with an optional view layout to its background service. Results must be matched
 * with isMobileResult or isBarcodeResult, which test the same request codes, 18 and 19, that the
 * start methods pass.
 */
package com.norbeto.ocr;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.norbeto.ocrphone.OcrViewConfig;

public class NorbetoOcrUtils {
    /** 判断OCR应用是否已安装 ***/
    public static boolean isApkAlreadyExist(Context ctx){
		try {
			String packageName = "com.norbeto.ocrphone";//OCR应用包名
			// Only whether this lookup throws matters; the returned info is discarded.
			ctx.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			//手机内存中已经存在该应用包名所对应的应用，因此返回true
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			//这里说明手机内存中不存在该应用，因此返回false
			return false;
		}
	}

    /**启动OCR扫描手机号码界面**/
    public static void startOcrScanMobile(Activity activity){
        Intent ocr_mobile = new Intent("com.norbeto.intent.action.OCR.MOBILE");
        activity.startActivityForResult(ocr_mobile, 18);
    }

    /**获取手机号码扫描返回值**/
    public static String getMobileFromActivityResult(Intent intent){
        String result = "";
        if (intent != null) {
            result = intent.getStringExtra("ocr_result");
        }
        // A null intent, a missing extra and an empty string all collapse to an empty string, so
        // callers never receive null.
        return result != null && !result.isEmpty() ? result : "";
    }

    /**启动OCR扫描条码界面**/
    public static void startOcrScanBarcode(Activity activity){
        Intent ocrbarcode = new Intent("com.norbeto.intent.action.OCR.BARCODE");
        activity.startActivityForResult(ocrbarcode, 19);
    }

    /**是否为条码结果**/
    public static boolean isBarcodeResult(int reqeustCode,int resultCode,Intent intent){
        // All three must hold; a matching request code with any other result code, or with a null
        // intent, is not treated as a barcode result.
        return reqeustCode == 19 && resultCode == 162 && intent != null;
    }

    /**是否为手机号码结果**/
    public static boolean isMobileResult(int reqeustCode,int resultCode,Intent intent){
        return reqeustCode == 18 && resultCode == 161 && intent != null;
    }

    /**获取条码返回值**/
    public static String getBarcodeFromActivityResult(Intent intent){
        String result = "";
        if (intent != null) {
            result = intent.getStringExtra("ocr_result_barcode");
        }
        return result != null && !result.isEmpty() ? result : "";
    }
    /**销毁ocr***/
    public static void destoryOcr(Context ctx){
        // Sends status 6 with a null config, so the service intent carries no config extra.
        startNorbetoOcrService(ctx,6,null);
    }
    public static void startNorbetoOcrService(Context ctx, int status, OcrViewConfig viewConfig){
        Intent service = new Intent();
        ComponentName componentName = new ComponentName("com.norbeto.ocrphone",
                "com.norbeto.ocrphone.service.NorbetoService");
        service.setComponent(componentName);
        service.putExtra("status", status);
        if(null!=viewConfig){
            service.putExtra("config", viewConfig);
        }

        ctx.startService(service);
    }
}
