/*
 * Provider contract for one value of type T that can be read and replaced, which also extends the
 * base and serialize provider contracts.
 */
package com.peldeto.g3.module.provider;

import com.peldeto.g3.mvp.base.BaseProvider;
import com.peldeto.g3.provider.SerializeProvider;

public interface ResultProvider<T> extends BaseProvider, SerializeProvider {

    T getData();

    void setData(T t);

}
