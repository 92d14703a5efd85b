/*
 * Static helpers that turn a camera luminance frame into barcode text with ZXing or ZBar, each
 * optionally limited to a crop rectangle. Further helpers save a bitmap as a timestamped JPEG and
 * pull a mobile-number-shaped substring out of text. The two decoders catch their own exceptions
 * and return an empty string or null instead of throwing.
 */
package com.braberio.library.qrscan;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.braberio.library.utils.BitmapUtil;
import com.braberio.library.utils.DateUtils;
import com.braberio.library.utils.FileUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

/**
 * 识别结果处理类
 *
 */
public class OcrUtils {

	/**
	 * 将二进制数据解析成条形码
	 * 
	 * @param reader 解析
	 * @param data   二进制数据
	 * @param width  宽度
	 * @param height 高度
	 * @param rect   裁剪裁剪区域,不传则以整个视图区域作为识别区域
	 * @return 返回条形码
	 */
	public static String translateBarcodeByZxing(MultiFormatReader reader, byte[] data, int width, int height, Rect rect) {

		Result result = null;
		try {
			PlanarYUVLuminanceSource source = null;
			if (rect != null) {
				// A crop that runs past the right edge keeps its top and height but widens to the
				// full frame width. For example, with width 1280, left 200 and rect width 1200 the
				// sum is 1400 > 1280, so columns 0 to 1280 are used.
				if ((rect.left + rect.width()) > width) {
					source = new PlanarYUVLuminanceSource(data, width, height, 0, rect.top, width, rect.height());
				} else {
					source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
				}

			} else {
				source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
			}

			/// 先用全局直方图二值化识别，失败再用混合二值化识别
			 GlobalHistogramBinarizer binarizer = new GlobalHistogramBinarizer(source);
			 HybridBinarizer hybridBinarizer = new HybridBinarizer(source);
			try {
				// The global-histogram pass runs first, and the hybrid binarizer is used only if
				// that pass finds nothing.
				result = reader.decodeWithState(new BinaryBitmap(binarizer));
			} catch (NotFoundException e) {
				e.printStackTrace();
			}

			/// decode the barcode
			if (result == null) {
				try {
					result = reader.decodeWithState(new BinaryBitmap(hybridBinarizer));
				} catch (NotFoundException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				// Reset in finally so that state kept by decodeWithState does not carry over into
				// the next frame's decode.
				reader.reset();
			}
		}
		// Returns "" rather than null when neither pass decodes.
		return result != null ? result.getText() : "";
	}
	
	/**
	 * 将二进制数据解析成条形码
	 *
	 * @param reader 解析
	 * @param data   二进制数据
	 * @param width  宽度
	 * @param height 高度
	 * @param rect   裁剪裁剪区域,不传则以整个视图区域作为识别区域
	 * @return 返回条形码
	 */
	public static String translateBarcodeByZbar(ImageScanner reader, byte[] data, int width, int height, Rect rect) {
		// "Y800" describes a single 8-bit luminance plane of width times height bytes, read from
		// the start of data.
		Image barcode = new Image(width, height, "Y800");
		try {
			// The crop is applied only if it fits vertically, and a rect that overflows the width
			// is widened to the full width as in the ZXing path. A rect that overflows the height,
			// or a null rect, leaves the whole frame scanned.
			if (rect != null && (rect.left + rect.width()) <= width && (rect.top + rect.height()) <= height) {
				barcode.setCrop(rect.left, rect.top, rect.width(), rect.height());
			} else if (rect != null && (rect.left + rect.width()) > width && (rect.top + rect.height()) <= height) {
				barcode.setCrop(0, rect.top, width, rect.height());
			}
			barcode.setData(data);
			return OcrUtils.processData(reader, barcode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

    private static String processData(ImageScanner reader, Image barcode) {
        // scanImage returns the number of symbols found; the data of the first symbol with
        // non-empty data is returned, otherwise null.
        int result = reader.scanImage(barcode);
        if (result != 0) {
            SymbolSet symSet = reader.getResults();
            for (Symbol sym : symSet) {
                String data = sym.getData();
                if (!TextUtils.isEmpty(data)) return data;
            }
        }
        return null;
    }

	/**
	 * 保存工具类
	 * @param cameraBitmap
	 */
	public static String saveToSd(Bitmap cameraBitmap,String prefix) {
		// Creates the OCR directory if it is absent and deletes any existing file of the same name
		// before writing; returns null if saving throws IOException.
		String fileName = FileUtils.SDPATH + "OCR";
		File file = new File(fileName);
		if(!file.exists() || !file.isDirectory()){
			FileUtils.makeDirs(fileName);
		}
		String filePath = fileName + File.separator+prefix+"_"+DateUtils.dateTimeFormat(new Date()) +".jpg";
		File phtotFile = new File(filePath);
		if (phtotFile.exists()) {
			phtotFile.delete();
		}
		try {
			BitmapUtil.save(cameraBitmap, filePath);
			return filePath;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}


	private static Pattern pattern = Pattern.compile("1([38][0-9]|4[579]|5[0-35-9]|6[6]|7[0135678]|9[89])\\d{8}$*");

	/**
	 * 从字符串中提取手机号
	 * @param phoneNum
	 * @return
	 */
	public static String getTelNum(String phoneNum) {
		// Empty input returns "" but input with no match returns null, so callers must handle
		// both.
		if (TextUtils.isEmpty(phoneNum)) {
			return "";
		}
		Matcher m = pattern.matcher(phoneNum.trim());
		if (m.find()) {
			return m.group();
		}
		return null;
	}
}
