/*
 * Stand-in for XBanner's page transformers (com.stx.xhb.xbanner, JitPack only): the kinds the
 * project's callers name.
 */
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default,
    Scale
}
