/*
 * AspectJ around-closure that runs FlutterWebViewActivity's real onCreate body when the advice
 * proceeds. state holds the activity, the bundle and the join point, in the order onCreate packs
 * them.
 */
package com.peldeto.g3.flutter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FlutterWebViewActivity$AjcClosure1 extends AroundClosure {

    public FlutterWebViewActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FlutterWebViewActivity activity = (FlutterWebViewActivity) state[0];
        Bundle bundle = (Bundle) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        FlutterWebViewActivity.onCreate_aroundBody0(activity, bundle, joinPoint);
        return null;
    }
}
