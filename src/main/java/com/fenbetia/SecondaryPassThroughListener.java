package com.fenbetia;

// A handler that simply adds received locations directly as Secondary in a MeasurementBuffer
class SecondaryPassThroughListener implements MeasurementHandler {
    @Override
    public void onResult(MeasurementBuffer measurementBuffer,
            WeightedLocation wl, int count) {
        measurementBuffer.addSecondary(wl);
    }

    SecondaryPassThroughListener(MeasurementCollector collector) {
        this.collector = collector;
    }

    final MeasurementCollector collector;
}
