package com.fenbetia;

import com.fenbetia.spi.Session;

final class PendingSlot {
    PendingSlot(PositionListener owner,
		int index,
		int count,
		Session session) {
	this.owner = owner;
	this.index = index;
	this.count = count;
	this.session = session;
    }
    
    // listener that we need to notify
    final PositionListener owner;
    
    // index for this position listener
    final int index;

    // number of entries for this position listener
    final int count;

    // session tied to the listener
    final Session session;
}
