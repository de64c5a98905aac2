/*
 * A ViewPager subclass that catches IllegalArgumentException thrown during touch handling, plus
 * static helpers that read pointer data from a MotionEvent the same way. Every method logs the
 * caught exception's stack trace and returns a fallback value (false, 0 or 0f) instead of letting
 * it propagate.
 */
package com.pelvono.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MotionEventCompatEclair extends ViewPager {

    public MotionEventCompatEclair(Context context) {
        super(context);
    }

    public MotionEventCompatEclair(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// If the superclass throws, this stays false, so the event is reported as not handled.
    	boolean intercept=false;
    	try
    	{
    		intercept=super.onTouchEvent(ev);
    	}
    	catch(IllegalArgumentException e)
    	{
    		e.printStackTrace();
    	}
    	return intercept;
    	
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// A failure leaves this false, so the pager does not intercept and its children keep the
    	// gesture.
    	boolean intercept=false;
    	try
    	{
    		intercept=super.onInterceptTouchEvent(ev);
    	}
    	catch(IllegalArgumentException e)
    	{
    		e.printStackTrace();
    	}
    	return intercept;
    }
    
    public static int findPointerIndex(MotionEvent ev, int pointerId) {
        // The fallback of 0 is also the index a valid first pointer has, so a caller cannot tell a
        // caught failure from a real result.
        int index=0;
        try
    	{
    		index=ev.findPointerIndex(pointerId);
    	}
    	catch(IllegalArgumentException e)
    	{
    		e.printStackTrace();
    	}
        return index;
        
    }

    public static int getPointerId(MotionEvent ev, int pointerIndex) {
    	int id=0;
        try
    	{
    		id=ev.getPointerId(pointerIndex);
    	}
    	catch(IllegalArgumentException e)
    	{
    		e.printStackTrace();
    	}
        return id;
        
    }

    public static float getX(MotionEvent ev, int pointerIndex) {
	    // Like getY below, the fallback of 0 is a coordinate on the view's top edge or left edge,
	    // not a marker value.
	    float x=0;
        try
    	{
	        x=ev.getX(pointerIndex);
    	}
    	catch(IllegalArgumentException e)
    	{
    		e.printStackTrace();
    	}
        return x;
        
	}

	public static float getY(MotionEvent ev, int pointerIndex) {
	    float y=0;
        try
    	{
	    	y=ev.getY(pointerIndex);
    	}
    	catch(IllegalArgumentException e)
    	{
    		e.printStackTrace();
    	}
        return y;
        
    }
}
