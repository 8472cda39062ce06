/*
 * Around-advice closure for onCreate: on proceed, run casts the activity, Bundle and join point
 * from the captured state, in that order, and calls onCreateBody.
 */
package com.peldeto.g3.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeMainActivity$OnCreateClosure extends AroundClosure {
    public HomeMainActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeMainActivity.onCreateBody((HomeMainActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
