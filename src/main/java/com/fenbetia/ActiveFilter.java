package com.fenbetia;

class ActiveFilter implements Filter<CacheFileName>
{
	final Scheduler outer;

// Constructors

	ActiveFilter(Scheduler outer) { this.outer = outer; }

// Methods: Filter

	public boolean accept(CacheFileName name) 
	{ 
		return name.isActive();
	}
}
