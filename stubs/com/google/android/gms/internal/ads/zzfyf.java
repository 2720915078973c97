// Stand-in for the Google Mobile Ads internal class zzfyf, written for this project.
// The app only passes it as the List<String> of preferred route features, so it is a plain list.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class zzfyf extends ArrayList<String> {
}
