package com.fenbetia;

// A handler that simply adds received locations directly as Primary in a MeasurementBuffer
class PrimaryPassThroughListener implements Visitor {
    @Override
    public void visit(MeasurementBuffer measurementBuffer,
            WeightedLocation wl, int count) {
        measurementBuffer.addPrimary(wl);
    }

    PrimaryPassThroughListener(MeasurementCollector collector) {
        this.collector = collector;
    }

    final MeasurementCollector collector;
}
