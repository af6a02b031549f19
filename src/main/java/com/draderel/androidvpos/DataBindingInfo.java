/*
 * Empty class carrying only the @BindingBuildInfo data-binding marker annotation.
 */
package com.draderel.androidvpos;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
