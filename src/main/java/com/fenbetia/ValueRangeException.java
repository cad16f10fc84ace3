package com.fenbetia;

/**
 * Thrown when a value read from a model is out of its allowed range.
 */
class ValueRangeException extends Exception
{
	private static final long serialVersionUID = 1L;

	ValueRangeException(String message)
	{
		super(message);
	}
}
