// Stand-in for the ad library's AdRequest (com.google.android.gms.ads), which no registry serves here.
// Ad services are not rebuilt: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
}
