/*
 * Turns a LocationData value into a scaled integer, and maps percentage qualities to fractions.
 */
package com.fenbetia;

/**
 * Utilities for computing scaled values.
 */

public class ScaleUtil {
	/**
	 * Throws IllegalArgumentException unless hasValue. With usesMinimumValue, the value is raised
	 * to at least the configured minimum and no factor applies. Otherwise it is multiplied by the
	 * source factor and truncated toward zero, so 57 × 0.5 = 28.5 gives 28.
	 */
	public static int computeScaledValue(LocationData data) {
		if (!data.hasValue())
			throw new IllegalArgumentException(message);

		if (data.usesMinimumValue()) {
			return Math.max(data.getValue(), ConfigDefaults.getMinimumValue());
		}

		double quality = qualityFactor(data);
		return (int) (data.getValue() * quality);
	}

	/**
	 * Any negative input gives -1 rather than 0, and anything above 100 gives 1. For example, 40
	 * gives 0.4.
	 */
	public static double toFraction(int quality) {
		if (quality < 0)
			return -1;
		else if (quality > 100)
			return 1;
		else
			return ((double) quality) / 100;
	}

	// =======================================================================
	// Implementation
	// =======================================================================

	private static double qualityFactor(LocationData data) {
		// The first source present wins, in primary, secondary, tertiary order, and data with no
		// source is left unscaled at 1.0.
		if (data.hasPrimarySource())
			return ConfigDefaults.getPrimaryFactor();
		else if (data.hasSecondarySource())
			return ConfigDefaults.getSecondaryFactor();
		else if (data.hasTertiarySource())
			return ConfigDefaults.getTertiaryFactor();
		else
			return 1.0;
	}
	private static final String message;
	static {
		char[] charArray = "".toCharArray();
		for (int runIndex = 0, runTotal = charArray.length; runTotal > runIndex; runIndex++) {
			int currentChar = charArray[runIndex];
			int factorMod = runIndex % 5;
			int key;
			switch (factorMod) {
				case 0:
					key = 116;
					break;
				case 1:
					key = 58;
					break;
				case 2:
					key = 72;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 107;
					break;
			}
			charArray[runIndex] = (char)(currentChar ^ key);
		}
		message = new String(charArray).intern();
	}

}
