/*
 * Smooths a fresh location fix using recent samples from a SampleSource. Position and bearing
 * become time-weighted means over a sliding window. Speed is blended with the latest sample and
 * may then be clamped, zeroed or capped according to EstimatorSettings. Each estimate method reads
 * the measured fix and writes only the separate location argument, and none depends on another
 * having run. Weights come from Estimator functions applied to each sample's elapsed seconds
 * inside the window. The collect helpers keep the value lists and weight lists the same length, so
 * the lists can be passed pairwise to MathUtils.weightedMean.
 */
package com.fenbetia;

import java.util.ArrayList;
import java.util.List;

final class LocationEstimator
{
    // replace the position of the current location with the weighted mean
    // of the locations recently estimated
    void estimatePosition(LocationData measured,
                          LocationData location)
    {
        // The latest sample decides both the window and the weighting function; without one the
        // location is left unchanged.
        LocationData prototype = sampleSource.getLatest();

        if (prototype == null) {
            return;
        }

        // A sample without a speed counts as stationary. Stationary uses the default window with
        // the median estimator, and moving uses the moving window with the mean estimator.
        boolean stationary = !prototype.hasSpeed() || prototype.isStationary();
        long windowSizeInMillis = stationary
            ? ConfigDefaults.defaultWindowMillis()
            : ConfigDefaults.movingWindowMillis();

        List<Double> latitudes = new ArrayList<Double>();
        List<Double> longitudes = new ArrayList<Double>();
        List<Double> weights = new ArrayList<Double>();

        Estimator estimatorFunction = stationary
            ? medianEstimator
            : meanEstimator;
        // For example, 5000 ms becomes 5.0 s, the unit collectDistance uses for elapsed time.
        double windowSizeInSeconds = windowSizeInMillis / 1000.0;

        // The measured fix is added first, so it always supplies exactly one weight.
        collectSample(measured,
                      windowSizeInSeconds,
                      measured.getTimer(),
                      estimatorFunction,
                      latitudes,
                      longitudes,
                      weights);

        for (LocationData neighbor :
                 sampleSource.getRecent(measured.getTimer(),
                                        windowSizeInMillis)) {
            collectSample(neighbor,
                          windowSizeInSeconds,
                          measured.getTimer(),
                          estimatorFunction,
                          latitudes,
                          longitudes,
                          weights);

            // When this flag is set, only the first recent sample is used.
            if (RuntimeFlags.interruptibly) {
                break;
            }
        }

        // Because the measured fix always adds one entry, this requires at least one recent
        // sample; otherwise the position is left unchanged.
        if (weights.size() < 2) {
            return;
        }

        Double averageLatitude = MathUtils.weightedMean(latitudes, weights);
        Double averageLongitude = MathUtils.weightedMean(longitudes, weights);

        // weightedMean returns null when the weights sum to zero, which also leaves the position
        // unchanged.
        if (averageLatitude != null && averageLongitude != null) {
            location.setLatitude(averageLatitude.doubleValue());
            location.setLongitude(averageLongitude.doubleValue());
        }
    }

    // replace the bearing of the current location with the weighted mean of
    // the recently observed headings
    void estimateBearing(LocationData measured,
                         LocationData location)
    {
        long windowSizeInMillis = ConfigDefaults.windowMillis();
        List<Double> headings = new ArrayList<Double>();
        List<Double> weights = new ArrayList<Double>();

        double windowSizeInSeconds = windowSizeInMillis / 1000.0;

        // A measured fix without an angle adds nothing, so two recent samples with angles may be
        // needed to pass the size check below.
        collectIfValid(measured,
                       windowSizeInSeconds,
                       measured.getTimer(),
                       adjustedEstimator,
                       headings,
                       weights);

        for (LocationData neighbor :
                 sampleSource.getRecent(measured.getTimer(),
                                        windowSizeInMillis)) {
            collectIfValid(neighbor,
                           windowSizeInSeconds,
                           measured.getTimer(),
                           adjustedEstimator,
                           headings,
                           weights);

            if (RuntimeFlags.interruptibly) {
                break;
            }
        }

        if (weights.size() < 2) {
            return;
        }

        // normalize the headings before weighting them
        GeoTiles.normalizeAngles(headings, true);

        // This is a weighted mean of the normalized headings. It is normalized again, with the
        // false flag, before being stored as the bearing.
        Double medianHeading = MathUtils.weightedMean(headings, weights);

        if (medianHeading != null) {
            location.setBearing(
                GeoTiles.normalizeAngle(medianHeading.doubleValue(), false));
        }
    }

    // adjust the reported speeds by blending them with recently observed
    // values, and applying any other operations
    void estimateSpeed(LocationData measured,
                       LocationData location)
    {
        // blend current speed with that recently estimated
        if (measured.hasSpeed()) {
            // Blending only happens when both the measured fix and the latest sample carry a
            // speed.
            LocationData prototype = sampleSource.getLatest();

            if (prototype != null && prototype.hasSpeed()) {
                // For example, with a weight of 0.25, measured 10 and previous 6, the result is
                // 2.5 + 4.5 = 7.
                double blendIndex = ConfigDefaults.blendWeight();

                location.setSpeed(measured.getSpeed() * blendIndex +
                             prototype.getSpeed() * (1 - blendIndex));
            }
        }

        // clamp the speed to the configured range
        if (settings.isRangeEnabled() && settings.isRangeActive()) {
            // Logs a fixed message taken from strings.
            log.debug(strings[0]);

            // Without a measured speed, the method returns here and skips the zero and cap steps,
            // so any speed already set stays.
            if (!measured.hasSpeed()) {
                return;
            }

            // The clamp starts from the measured speed, not the blended one, so it replaces the
            // result of the blend.
            location.setSpeed(
                         MathUtils.clampDouble(
                             measured.getSpeed(),
                             ConfigDefaults.minSpeed(),
                             ConfigDefaults.maxSpeed()));

            // Unless the flag is set, range clamping is the last step applied.
            if (!RuntimeFlags.interruptibly) {
                return;
            }
        }

        // set the speed to zero
        if (settings.isZeroEnabled() && settings.isZeroActive()) {
            log.debug(strings[2]);

            // Zeroing overrides any blended or clamped speed set earlier.
            location.setSpeed(0);

            if (!RuntimeFlags.interruptibly) {
                return;
            }
        }

        // no more than the maximum speed
        if (settings.isCapEnabled() && settings.isCapActive()) {
            log.debug(strings[1]);

            if (measured.hasSpeed()) {
                // The cap is also taken from the measured speed, so it overwrites whatever speed
                // the earlier steps stored.
                location.setSpeed(
                             Math.min(measured.getSpeed(),
                                      ConfigDefaults.speedCap()));
            }
        }
    }

    static double distanceToEdge(double pos,
                                         double windowSize)
    {
        // Gives the distance to the nearer end of the window. For a 10 s window, pos 3 gives 3,
        // pos 8 gives 2, and pos 5 gives 5.
        return (pos < windowSize / 2.0) ? pos : (windowSize - pos);
    }

    private static void collectDistance(LocationData location,
                                        double windowSize,
                                        com.fenbetia.spi.ElapsedTimer currentTimer,
                                        Estimator estimator,
                                        List<Double> positions)
    {
        // Elapsed milliseconds from elapsedSince become seconds before weighting. For example,
        // 3000 ms in a 10 s window under the mean estimator gives a weight of 3 + 2 = 5.
        double position =
            estimator.estimate(location.getTimer().elapsedSince(currentTimer) / 1000.0,
                               windowSize);

        // Weights must not be negative.
        assert position >= 0.0;
        // Callers pass their weights list here, so each call appends exactly one weight.
        positions.add(Double.valueOf(position));
    }

    private static void collectSample(LocationData location,
                                      double windowSize,
                                      com.fenbetia.spi.ElapsedTimer currentTimer,
                                      Estimator estimator,
                                      List<Double> latitudes,
                                      List<Double> longitudes,
                                      List<Double> weights)
    {
        // One weight and one coordinate pair are appended per call, which keeps the three lists
        // the same length.
        collectDistance(location,
                        windowSize,
                        currentTimer,
                        estimator,
                        weights);

        latitudes.add(Double.valueOf(location.getLatitude()));
        longitudes.add(Double.valueOf(location.getLongitude()));
    }

    private static void collectIfValid(LocationData location,
                                       double windowSize,
                                       com.fenbetia.spi.ElapsedTimer currentTimer,
                                       Estimator estimator,
                                       List<Double> angles,
                                       List<Double> weights)
    {
        // A sample without an angle adds neither a heading nor a weight, which keeps the two lists
        // aligned.
        if (!location.hasAngle()) {
            return;
        }

        angles.add(Double.valueOf(location.getAngle()));
        collectDistance(location,
                        windowSize,
                        currentTimer,
                        estimator,
                        weights);
    }

    LocationEstimator(EstimatorSettings estimatorSettings,
                      SampleSource prototypeSource)
    {
        sampleSource = prototypeSource;
        settings = estimatorSettings;
    }

    private final com.fenbetia.spi.Logger log =
         com.fenbetia.spi.Logger.getLogger(LocationEstimator.class);

    private final Estimator meanEstimator = new Estimator()
    {
        public double estimate(double pos,
                               double windowSize)
        {
            // The added 2 keeps samples at the window edge weighted. Pos 0 gives a weight of 2
            // instead of 0.
            return distanceToEdge(pos, windowSize) + 2.0;
        }
    };

    private final Estimator medianEstimator = new MedianEstimatorFunction(this);

    private final Estimator adjustedEstimator = new AdjustedEstimatorFunction(this);

    private final EstimatorSettings settings;
    private final SampleSource sampleSource;

    /**
     * Entry 0 is logged by range clamping, entry 1 by the speed cap, and entry 2 by zeroing.
     */
    private static final String[] strings =
    {
        decode(""),
        decode(""),
        decode("")
    };

    // reverses the XOR encoding of the stored strings
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int key;

            // The key repeats every five characters. XOR with the same key applied twice restores
            // the original character.
            switch (i % 5) {
            case 0:
                key = 85;
                break;
            case 1:
                key = 93;
                break;
            case 2:
                key = 106;
                break;
            case 3:
                key = 90;
                break;
            default:
                key = 59;
                break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        // The result is interned, so equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
