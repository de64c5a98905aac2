package com.pelvono.widget;

import android.os.Build;
import android.view.ViewConfiguration;

public class ViewConfigurationCompat
{
    static ViewConfigurationVersionImpl IMPL;
    
    static
    {
        // The implementation is chosen once, when the class loads. SDK 8 (Froyo) and later use the
        // platform's paging slop; older versions fall back to the plain touch slop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            IMPL = new FroyoViewConfigurationVersionImpl();
        }
        else
        {
            IMPL = new BaseViewConfigurationVersionImpl();
        }
    }
    
    /**
     * Returns the touch slop in pixels to use for paging gestures, delegating to the
     * implementation picked at class load.
     */
    public static int getScaledPagingTouchSlop(ViewConfiguration config)
    {
        return IMPL.getScaledPagingTouchSlop(config);
    }
    
    static class BaseViewConfigurationVersionImpl implements ViewConfigurationVersionImpl
    {
        @Override
        public int getScaledPagingTouchSlop(ViewConfiguration config)
        {
            // Used on older versions, which report no separate paging slop, so the ordinary touch
            // slop stands in.
            return config.getScaledTouchSlop();
        }
    }
    
    static class FroyoViewConfigurationVersionImpl implements ViewConfigurationVersionImpl
    {
        @Override
        public int getScaledPagingTouchSlop(ViewConfiguration config)
        {
            return ViewConfigurationCompatFroyo.getScaledPagingTouchSlop(config);
        }
    }
    
    interface ViewConfigurationVersionImpl
    {
        int getScaledPagingTouchSlop(ViewConfiguration config);
    }

}
