package com.peldeto.g3.vo;

/**
 * 菜单格子的基类:标题、菜单,或空白的占位格子
 */
public class BaseVO {
}
