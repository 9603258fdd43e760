/*
 * Callbacks for a view-based ad load: success, failure, no fill, progress and timeout.
 */
package com.obsaria.fishsplashinwater.mobi.vserv.android.ads;

import android.view.View;

public interface IAddCallback {
    public void onLoadSuccess(View view);
    public void onLoadFailure();
    public void onNoFill();
    public void showProgressBar();
    public void TimeOutOccured();
}
