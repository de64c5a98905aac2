/*
 * Returns the platform's scaled paging touch slop for the given view configuration.
 */
package com.pelvono.widget;

import android.view.ViewConfiguration;

class ViewConfigurationCompatFroyo
{
    public static int getScaledPagingTouchSlop(ViewConfiguration config)
    {
        return config.getScaledPagingTouchSlop();
    }

}
