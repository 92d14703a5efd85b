/*
 * Drives Bluetooth printing from the printer name and address saved in preferences. Each print
 * call picks a driver by matching the device name, connects, polls readiness up to three times,
 * prints every item while collecting failures in one PrintResult, and disconnects. Helpers turn on
 * the adapter, list bonded devices and check whether a saved device is a supported model.
 */
package com.braberio.mosebutler.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.data.file.MbPreferences;
import com.braberio.mosebutler.print.hm.Hm300Printer;
import com.braberio.mosebutler.print.qirui.QiruiPrinter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrintBlueManager {
	public static boolean openBlue() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// A device without Bluetooth has no adapter.
		if (adapter == null) return false;
		// Returns true at once if the adapter is already on; otherwise returns whatever enable()
		// reports.
		return !adapter.isEnabled()?adapter.enable():true;
	}
	
	public static Set<BluetoothDevice> getBondedDevices(){
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Returns an empty set instead of null on devices with no adapter, so callers can iterate
		// safely.
		return adapter == null ? new HashSet<BluetoothDevice>() : adapter.getBondedDevices();
	}

	// 启那个打印机
	private static IBasePrinter selectPrinter(Context context, String blueName) {
		// Matching is by substring, so any name containing a model tag selects that driver, and
		// the QR-386 check runs first. Unknown names yield null, which callers report as an
		// unsupported printer.
		if (blueName.contains("QR-386")) {
			return new QiruiPrinter();
		}

		if (blueName.contains("HM-A300")) {
			return new Hm300Printer(context);
		}

		return null;
	}

	/**
	 * Each call creates a new driver instance and connection, so no state carries over between
	 * calls.
	 */
	public static PrintResult printData(Context context, List<PrintData> printDataList) {
		// 根据当前蓝牙打印机的品牌型号选择实例化打印机
		String blueName = MbPreferences.getInstance().getBluePrinterName();
		String blueAddress = MbPreferences.getInstance().getBluePrinterAddress();
		LoggerUtils.d(blueName + ";" + blueAddress);
		boolean isBlueReverse = MbPreferences.getInstance().isBluePrintReverse();

		// 根据打印机名称选用打印机
		IBasePrinter printer = selectPrinter(context, blueName);
		if (printer == null) {
			return new PrintResult(false, "该打印机未进行过适配,请联系总部!");
		}

		// 连接打印机
		if (!printer.connect(blueName, blueAddress)) {
			return new PrintResult(false, "连接蓝牙打印机失败!");
		}

		// 判断连接之后打印机是否可用
		boolean isPrint = false;
		// Polls readiness at most three times back to back with no delay, stopping at the first
		// success.
		for (int i = 0; i < 3; i++) {
			if (printer.isPrint()) {
				isPrint = true;
				break;
			}
		}

		if (!isPrint) {
			return new PrintResult(false, "蓝牙打印机不可打印!");
		}

		// 打印配置
		PrintConfig printConfig = new PrintConfig(0, 0, isBlueReverse);

		// 打印数据
		PrintResult printResult = new PrintResult(true, "打印成功!");
		// A failed item does not stop the loop; it is passed to setErrorPrintData and the
		// remaining items still print.
		for (PrintData printData : printDataList) {
			if (!printer.printData(printData, printConfig)) {
				printResult.setErrorPrintData(printData);
			}
		}

		printer.disConnect();
		return printResult;
	}

	/**
	 * Both name and address must be non-blank, and the name must map to a known driver; no
	 * connection is attempted.
	 */
	public static boolean isPrintDeviceOk(Context context, String name, String address) {
		if (StringUtils.isBlank(address)) {
			return false;
		}

		if (StringUtils.isBlank(name)) {
			return false;
		}

		return selectPrinter(context, name) != null;
	}

	public static PrintResult printPickupCode(Context context, List<PrintPickupCodeData> printDataList) {
		// 根据当前蓝牙打印机的品牌型号选择实例化打印机
		String blueName = MbPreferences.getInstance().getBluePrinterName();
		String blueAddress = MbPreferences.getInstance().getBluePrinterAddress();

		// 根据打印机名称选用打印机
		IBasePrinter printer = selectPrinter(context, blueName);
		if (printer == null) {
			return new PrintResult(false, "该打印机未进行过适配,请联系总部!");
		}

		// 连接打印机
		if (!printer.connect(blueName, blueAddress)) {
			return new PrintResult(false, "连接蓝牙打印机失败!");
		}

		// 判断连接之后打印机是否可用
		boolean isPrint = false;
		for (int i = 0; i < 3; i++) {
			if (printer.isPrint()) {
				isPrint = true;
				break;
			}
		}

		if (!isPrint) {
			return new PrintResult(false, "蓝牙打印机不可打印!");
		}

		// 打印配置
		PrintConfig printConfig = new PrintConfig(0, 0, false);

		// 打印数据
		PrintResult printResult = new PrintResult(true, "打印成功!");
		// Failed labels are recorded through setErrorPrintPickupData while printing continues.
		for (PrintPickupCodeData printData : printDataList) {
			if (!printer.printPickupCodeData(printData, printConfig)) {
				printResult.setErrorPrintPickupData(printData);
			}
		}

		printer.disConnect();
		return printResult;
	}
}
