/*
 * Around-advice closure for onClickScanGoods: when the aspect proceeds, run takes the activity and
 * join point from the captured state array and calls the static body.
 */
package com.peldeto.g3.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeMainActivity$OnClickScanGoodsClosure extends AroundClosure {
    public HomeMainActivity$OnClickScanGoodsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeMainActivity.onClickScanGoodsBody((HomeMainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
