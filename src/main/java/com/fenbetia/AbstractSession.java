/*
 * Holds a current session and an optional pending replacement, with every accessor synchronized on
 * this object so reads and swaps cannot interleave. Subclasses supply the lifecycle steps. A
 * pending session shadows the current one in getActive until commitPending promotes it.
 */
package com.fenbetia;

import android.telephony.CellLocation;
import com.fenbetia.spi.ElapsedTimer;
import com.fenbetia.spi.ListenerSlot;
import com.fenbetia.spi.Session;
import com.fenbetia.spi.SessionState;
import java.util.Collection;
import java.util.List;

abstract class AbstractSession implements Base {
	private Session current, pending;

	abstract void open();

	abstract void close();

	abstract Result connect(PositionListener listener, Options opts, boolean emitStallNotifications,
			boolean reportVerticalAltitude, List<ListenerSlot> slots);

	abstract Result complete(WpsStatus wpsStatus, ElapsedTimer timer);

	abstract Result prepare(List<Listener> listeners, Options opts);

	abstract void applyState(SessionState state);

	abstract void update(Collection<CellLocation> cellLocations);

	abstract boolean isTimedOut(ElapsedTimer timer);

	abstract void flush();

	public abstract void reset();

	AbstractSession(Session session) {
		this.current = session;
		this.pending = null;
	}

	synchronized Session getCurrent() {
		return current;
	}

	synchronized Session getActive() {
		return hasPending() ? pending : current;
	}

	synchronized boolean setPending(Session session) {
		// Always reports true. Passing null clears any pending session, so getActive falls back to
		// current.
		pending = session;

		return true;
	}

	synchronized boolean hasPending() {
		return pending != null;
	}

	/**
	 * A swap happens only when a pending session exists, and pending is cleared afterwards. A
	 * second call in a row therefore returns false.
	 */
	synchronized boolean commitPending() {
		final boolean hasPending = hasPending();

		if (hasPending) {
			current = pending;
			pending = null;
		}

		return hasPending;
	}
}
