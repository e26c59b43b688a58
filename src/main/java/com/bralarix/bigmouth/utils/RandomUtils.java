/*
 * Random indices from one shared Random.
 */
package com.bralarix.bigmouth.utils;

import java.util.Random;

public class RandomUtils {

    private static final Random RANDOM = new Random();

    /**
     * A random index in [0, bound).
     */
    public static int nextInt(int bound) {
        // A bound of zero or less makes nextInt throw.
        return RANDOM.nextInt(bound);
    }
}
