/*
 * Empty interface that view contracts extend; it declares no methods.
 */
package com.cytedor.train.questionbank.problemrecord.Base;

public interface BaseView {

}
