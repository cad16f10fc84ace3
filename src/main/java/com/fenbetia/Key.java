package com.fenbetia;

/**
 * Which list of a MeasurementBuffer a location goes to.
 */
enum Key
{
	PRIMARY,
	SECONDARY,
	INDEXED
}
