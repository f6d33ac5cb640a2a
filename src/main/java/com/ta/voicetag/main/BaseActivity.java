package com.ta.voicetag.main;

import android.app.Activity;

// The base of the app's plain screens (GalleryShowHideAct, CustomCamera).
public class BaseActivity extends Activity {
}
