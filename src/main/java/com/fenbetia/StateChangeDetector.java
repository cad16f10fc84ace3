package com.fenbetia;

class StateChangeDetector {
	private StateChangeDetector(FlagMonitor outer) {
		this.outer = outer;

		this.lastFirstFlag = true;
		this.lastSecondFlag = true;
	}

	//true if there has been a falling edge on one of the 2 states
	public boolean hasChanged() {
		boolean wasFirstFlag = lastFirstFlag;
		boolean wasSecondFlag = lastSecondFlag;

		this.lastFirstFlag = FlagMonitor.readFirstFlag(this.outer);
		this.lastSecondFlag = FlagMonitor.readSecondFlag(this.outer);

		if ((wasFirstFlag && !this.lastFirstFlag) || (wasSecondFlag && !this.lastSecondFlag)) {
			return true;
		}

		return false;
	}

	final FlagMonitor outer;
	private boolean lastFirstFlag;
	private boolean lastSecondFlag;

}
