/*
 * Turns server replies into either the parsed body or a NetworkException whose message is a
 * user-facing Chinese string. Two success rules coexist: BaseResponse replies succeed only when
 * result is "true", and OrderBaseResponse replies only when code is "1000". For a failing
 * BaseResponse, parseErrorCode builds the message from the remark or a fixed code table.
 * parseThrowable then maps any caught Throwable, including those NetworkExceptions, to display
 * text.
 */
package com.braberio.mosebutler.network;

import com.braberio.library.error.NetworkException;
import com.braberio.library.utils.StringUtils;
import com.braberio.mosebutler.common.log.LoggerUtils;
import com.braberio.mosebutler.network.response.BaseResponse;
import com.braberio.mosebutler.network.response.OrderBaseResponse;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.Response;

/**
 * 错误操作工具类
 */
public class ErrorCodeTools {

	/**
	 * 判断服务器返回数据是否错误
	 */
	public static <T extends BaseResponse> T isResponseError(
			Response<T> response) throws Exception {
		// A non-2xx HTTP status throws before the body is examined.
		if (!response.isSuccessful()) {
			throw new NetworkException("连接失败!");
		}
		// T is only known to extend BaseResponse, so this call binds at compile time to the
		// generic overload below, not the OrderBaseResponse one.
		return ErrorCodeTools.isResponseError(response.body());
	}

	/**
	 * 判断服务器返回数据是否错误
	 */
	public static <T extends BaseResponse> T isResponseError(T b)
			throws Exception {
		if (b == null)
			throw new NetworkException("返回数据错误");
		LoggerUtils.d(b.toString());
		// Only the exact string "true" passes; null, "false" or "TRUE" all throw, possibly with an
		// empty message from parseErrorCode.
		if (!"true".equals(b.getResult())) {
			throw new NetworkException(parseErrorCode(b));
		}
		return b;
	}

	/**
	 * Order replies prefer getMessage, fall back to getMsg, and use a fixed text when both are
	 * blank.
	 */
	public static OrderBaseResponse isResponseError(OrderBaseResponse b)
			throws Exception {
		if (b == null)
			throw new NetworkException("返回数据错误");
		LoggerUtils.d(b.toString());
		if (!"1000".equals(b.getCode())) {
			String message = b.getMessage();
			if (StringUtils.isBlank(message)){
				message = b.getMsg();
			}
			if (StringUtils.isNotBlank(message)) {
				throw new NetworkException(message);
			}
			throw new NetworkException("网络连接失败!");
		}
		return b;
	}

	/**
	 * 解析返回参数
	 */
	public static String parseErrorCode(BaseResponse b) {
		// A non-blank remark wins over the code: remark "x" with code "s01" returns "x", not the
		// s01 text.
		String remark = b.getRemark();
		String code = b.getCode();
		if (!StringUtils.isBlank(remark))
			return remark;
		// A blank code, or one not in the table such as "s99", yields "".
		if (StringUtils.isBlank(code))
			return "";
		if (code.equals("s00"))
			return "未知错误";
		if (code.equals("s01"))
			return "服务器异常";
		if (code.equals("s02"))
			return "非法的IP来源";
		if (code.equals("s03"))
			return "无效的指令操作";
		if (code.equals("s04"))
			return "非法的数据签名";
		if (code.equals("s05"))
			return "缺少完整的参数";
		if (code.equals("s06"))
			return "非法的数据格式";
		if (code.equals("s07"))
			return "数据内容不符合要求";
		if (code.equals("s30"))
			return "图形验证码不正确";
		if (code.equals("s31"))
			return "短信验证码不正确";
		if (code.equals("s50"))
			return "没有指定有效的查询条件";
		if (code.equals("s51"))
			return "没有找到请求的数据";
		if (code.equals("s52"))
			return "未从数据源中获取到有效的数据内容";
		if (code.equals("s53"))
			return "无权操作指定的数据";
		if (code.equals("s60"))
			return "提交的数据与服务器中的数据一致，忽略更新";
		if (code.equals("s70"))
			return "数据保存失败";
		if (code.equals("s90"))
			return "重复操作";
		if (code.equals("u01"))
			return "用户未登录";
		if (code.equals("u02"))
			return "必须输入用户名和密码";
		if (code.equals("u03"))
			return "用户名或密码不正确";
		if (code.equals("u04"))
			return "账户已被停用";
		if (code.equals("u05"))
			return "账户信息需要完善";
		if (code.equals("u06"))
			return "用户名不能使用";
		if (code.equals("e01"))
			return "缺少业务所必须的数据内容";
		if (code.equals("e02"))
			return "业务所需要的数据内容不符合要求";
		return "";
	}
	
	/**
	 * Any Throwable outside the three listed types gets the generic connection-failure text.
	 */
	public static String parseThrowable(Throwable t) {
        String error = "服务器连接失败";
        if (t instanceof SocketTimeoutException) {// 请求超时
            error = "连接超时";
        } else if (t instanceof SocketException) {// 网络异常
            error = "网络连接异常";
        } else if (t instanceof NetworkException) {// 网络异常
            // Passed through unchanged, so it may be an empty message from parseErrorCode.
            error = t.getMessage();
        }else{
        	error = "服务器连接失败";
        }
        return error;
    }
}
