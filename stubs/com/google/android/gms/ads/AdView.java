// Stand-in for the ad library's banner view (com.google.android.gms.ads), which no registry serves here.
// Ad services are not rebuilt: the banner loads nothing and stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
