package com.braberio.mosebutler.common.activity;

import android.support.v4.app.Fragment;

/**
 * 无UI的Fragment
 *
 */
public class EmptyFargment extends Fragment {
}
