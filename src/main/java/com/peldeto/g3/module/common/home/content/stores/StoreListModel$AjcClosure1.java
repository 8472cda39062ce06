/*
 * Runs the body of StoreListModel.onRoutePlaning when the permission advice proceeds.
 */
package com.peldeto.g3.module.common.home.content.stores;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StoreListModel$AjcClosure1 extends AroundClosure {
  public StoreListModel$AjcClosure1(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // The slots must match the order onRoutePlaning packs them in: model, store, then the join
    // point.
    StoreListModel.onRoutePlaning_aroundBody0((StoreListModel)state[0], (Store)state[1], (JoinPoint)state[2]);
    return null;
  }
}
