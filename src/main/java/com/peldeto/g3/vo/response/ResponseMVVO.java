/*
 * Carries two lists of spinner entries, ds and mv, from a base-data reply, and both are only read
 * through their getters.
 */
package com.peldeto.g3.vo.response;

import com.peldeto.g3.vo.BaseSpinnerVO;

import java.util.ArrayList;

/**
 * 基础数据DS和MV
 */
public class ResponseMVVO {
    private ArrayList<BaseSpinnerVO> ds;
    private ArrayList<BaseSpinnerVO> mv;

    public ArrayList<BaseSpinnerVO> getDs() {
        return ds;
    }

    public ArrayList<BaseSpinnerVO> getMv() {
        return mv;
    }
}
