package com.fenbetia;

// A handler that simply adds received locations with their count into a MeasurementBuffer
class IndexedPassThroughListener implements Visitor {
    @Override
    public void visit(MeasurementBuffer measurementBuffer,
            WeightedLocation wl, int count) {
        measurementBuffer.addIndexed(wl, count);
    }

    IndexedPassThroughListener(MeasurementCollector collector) {
        this.collector = collector;
    }

    final MeasurementCollector collector;
}
