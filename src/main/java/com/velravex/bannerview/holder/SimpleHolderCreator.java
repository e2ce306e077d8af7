/*
 * Factory interface whose createHolder returns a value of its type parameter.
 */
package com.velravex.bannerview.holder;

public interface SimpleHolderCreator<SimpleHolder> {

    SimpleHolder createHolder();

}
