package com.taldabex.component.owner_certification.util;

public class NumUtil {

	public static String formatBadgeNum(Integer badgeNum) {
		// Null or negative gives "0", values 0 to 99 are shown as they are, and 100 and above are
		// capped at "99".
		return badgeNum == null || badgeNum < 0 ? "0" : (badgeNum < 100 ? "" + badgeNum : "99");
	}

	/**
	 * 数组中是否包含某个数
	 * @param number 数
	 * @param avilibleReturnCodes 数组
	 * @return 结果
	 */
	public static boolean inSet(Integer number, Integer[] avilibleReturnCodes) {
		boolean result = false;
		for (int i = 0; i < avilibleReturnCodes.length; i++) {
			// number must not be null. A null entry in the array is simply not matched.
			if (number.equals(avilibleReturnCodes[i])) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 获取是否还有更多数据可以加载
	 * @param pageNum 页数
	 * @param pageSize 每页大小
	 * @param total 总数
	 * @return 是否
	 */
	public static boolean hasMoreData(Integer pageNum, Integer pageSize, Integer total) {
		// For example, pageNum 2, pageSize 10 and total 25 give 3 pages, so the result is true; at
		// pageNum 3 it is false.
		return pageNum < getPageTotal(pageSize, total);
	}

	public static boolean hasMoreData(Integer pageNum, Integer pageTotal) {
		return pageNum < pageTotal;
	}

	public static Integer getPageTotal(Integer pageSize, Integer total) {
		// Ceiling division: total 25 with pageSize 10 gives 3, and total 20 gives 2. A pageSize of
		// 0 throws ArithmeticException.
		int i = total % pageSize;
		int j = total / pageSize;
		int pageTotal = (i != 0) ? j+1:j;
		return pageTotal;
	}

}
