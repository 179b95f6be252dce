package com.ibm.etools.siteedit.sitelib.util;

/**
 * A class for counting
 */
public class Counter {
	private int value;
	/**
	 * constructor with an initial value
	 * @param initValue
	 */
	public Counter(int initValue) {
		value = initValue;
	}
	/**
	 * get current value of this counter
	 * @return
	 */
	public int getValue() {
		return value;
	}
	/**
	 * increment the value by 1.
	 */
	public void incr() {
		// Nothing checks for overflow. Past Integer.MAX_VALUE the value wraps to
		// Integer.MIN_VALUE.
		value++;
	}
}
