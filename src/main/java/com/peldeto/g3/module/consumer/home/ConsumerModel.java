/*
 * Consumer home model that adds nothing to IBaseModel.
 */
package com.peldeto.g3.module.consumer.home;

public class ConsumerModel implements ConsumerContract.IModel {
}
