package com.fenbetia;

import java.util.HashMap;

/**
 * Maps from source tags to MeasurementBuffers.  Performs add().
 */
class BucketMap extends HashMap<SourceTag, MeasurementBuffer> {
    final Session2 session;

    private BucketMap(Session2 session) {
        this.session = session;
    }

    /**
     * Adds a weighted location to the measurements for the given
     * source, creating them if they don't exist already.
     */
    void add(Key key, SourceTag source, WeightedLocation weightedLocation, int strength) {
        MeasurementBuffer measurements = get(source);

        if (measurements == null) {
            measurements = new MeasurementBuffer();
            put(source, measurements);
        }

        session.visitors.get(key).visit(measurements, weightedLocation, strength);
    }
}
