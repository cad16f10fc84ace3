package com.fenbetia;

class StateChangeDetector {
	private StateChangeDetector(FlagMonitor outer) {
		this.outer = outer;

		this.lastflag1 = true;
		this.lastflag2 = true;
	}

	//true if there has been a falling edge on one of the 2 states
	public boolean hasChanged() {
		boolean lastFlag1v = lastflag1;
		boolean lastFlag2v = lastflag2;

		this.lastflag1 = FlagMonitor.readFirstFlag(this.outer);
		this.lastflag2 = FlagMonitor.readSecondFlag(this.outer);

		if ((lastFlag1v && !this.lastflag1) || (lastFlag2v && !this.lastflag2)) {
			return true;
		}

		return false;
	}

	final FlagMonitor outer;
	private boolean lastflag1;
	private boolean lastflag2;

}
