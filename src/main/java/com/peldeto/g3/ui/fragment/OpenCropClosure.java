/*
 * Closure that openCropActivity hands to PermissionAspect. When proceeded, run unpacks the stored
 * fragment, activity, action and join point and calls doOpenCropActivity.
 */
package com.peldeto.g3.ui.fragment;

import com.peldeto.g3.ui.common.BaseFragmentActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenCropClosure extends AroundClosure {
	public OpenCropClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] args = this.state;
		HomeMenuFragment.doOpenCropActivity((HomeMenuFragment) args[0],(BaseFragmentActivity)args[1],(String)args[2],(JoinPoint) args[3]);
		return null;
	}
}
