// Stand-in for Unity's native player activity: the same as the stand-in UnityPlayerActivity.
package com.unity3d.player;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
