/*
 * Concrete TabIndicator that adds nothing, giving the abstract drawable an instantiable type.
 */
package com.elledor.webtv.commonlib.utils.vertical;

public class QTabIndicator extends TabIndicator {

}
