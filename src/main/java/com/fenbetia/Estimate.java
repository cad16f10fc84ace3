package com.fenbetia;

/**
 * An estimate of reliability.
 */

public class Estimate {
    /**
     * Constructor.
     */

    Estimate(EstimateType type,
	     Double horizontalError,
	     Double verticalError,
             Double extraError) { 
	this(type, horizontalError, verticalError, extraError, null);
    }

    /**
     * Constructor.
     */

    Estimate(EstimateType type,
	     Double horizontalError,
	     Double verticalError,
	     Double extraError,
	     Object payload) { 
	this.type = type;
	this.horizontalError = horizontalError;
	this.verticalError = verticalError;
	this.extraError = extraError;
	this.payload = payload;
    }
    
    /**
     * The type of the evaluation.
     */

    public final EstimateType type;
    
    /**
     * The horizontal error estimate.
     */

    public final Double horizontalError;
    
    /**
     * The vertical error estimate.
     */

    public final Double verticalError;

    /**
     * The extra error estimate.
     */

    public final Double extraError;

    /**
     * An optional result payload.
     */

    public final Object payload;
}
