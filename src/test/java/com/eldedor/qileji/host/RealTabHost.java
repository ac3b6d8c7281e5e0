package com.eldedor.qileji.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code in the host: Robolectric's default shadow replaces it, adding the
 * indicators to the TabHost itself with no click listener. With no methods here, every call goes
 * through to the real TabHost (named in robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
