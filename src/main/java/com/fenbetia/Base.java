package com.fenbetia;

interface Base
{
	void reset();	
	
	Result createSession(WpsStatus status);
}
