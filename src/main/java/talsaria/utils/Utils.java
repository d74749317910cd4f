package talsaria.utils;

import java.util.Random;

public class Utils {
	private static final Random random = new Random();

	/** Rule of three: a is to b as c is to the result, so b*c/a. */
	public static float proportionalF(float a, float b, float c) {
		return b * c / a;
	}

	/** A float from min up to max. */
	public static float RandomFromToF(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	/** An int from min to max, both ends included. */
	public static int RandomFromTo(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static boolean getRandomBoolean() {
		return random.nextBoolean();
	}
}
