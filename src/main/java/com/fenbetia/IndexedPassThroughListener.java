package com.fenbetia;

// A handler that simply adds received locations with their count into a MeasurementBuffer
class IndexedPassThroughListener implements MeasurementHandler {
    @Override
    public void onResult(MeasurementBuffer measurementBuffer,
            WeightedLocation wl, int count) {
        measurementBuffer.addIndexed(wl, count);
    }

    IndexedPassThroughListener(MeasurementCollector collector) {
        this.collector = collector;
    }

    final MeasurementCollector collector;
}
