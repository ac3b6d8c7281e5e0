package com.eldedor.qileji.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Lets TabHost.TabSpec run its own code in the host, so that setIndicator(View) is kept (named in
 * robolectric.properties).
 */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
