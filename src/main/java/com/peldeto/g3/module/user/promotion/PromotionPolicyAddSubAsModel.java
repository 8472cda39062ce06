/*
 * Empty model that implements the contract's empty IModel interface.
 */
package com.peldeto.g3.module.user.promotion;

public class PromotionPolicyAddSubAsModel implements PromotionPolicyAddSubAsContract.IModel {
}
