package com.fenbetia;

// A handler that simply adds received locations directly as Secondary in a MeasurementBuffer
class SecondaryPassThroughListener implements Visitor {
    @Override
    public void visit(MeasurementBuffer measurementBuffer,
            WeightedLocation wl, int count) {
        measurementBuffer.addSecondary(wl);
    }

    SecondaryPassThroughListener(MeasurementCollector collector) {
        this.collector = collector;
    }

    final MeasurementCollector collector;
}
