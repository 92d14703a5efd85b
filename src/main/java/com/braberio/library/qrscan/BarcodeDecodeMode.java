package com.braberio.library.qrscan;

/**
 * 条码识别模式
 */
public class BarcodeDecodeMode {

	/**
	 * 普通识别模式
	 */
	public static final int NORMAL = 1;
	/**
	 * 高精度 只有识别结果一致才算识别成功
	 */
	public static final int HighAccuracy = 2;

}
