package com.solsatec.util;

/** Walking distance and calories from steps, weight (kg), height (cm) and sex. */
public class RateCalculator {
    /** Kilometres: a step is 0.415 (men) or 0.413 (women) of the height. */
    public static float computeValue(int steps, int weight, int height, boolean isMale) {
        return steps * height * (isMale ? 0.415f : 0.413f) / 100000f;
    }

    /** Kilocalories, rounded: 1.036 kcal per kg of weight and km walked. */
    public static int computeRounded(int steps, int weight, int height, boolean isMale) {
        return Math.round(weight * computeValue(steps, weight, height, isMale) * 1.036f);
    }
}
