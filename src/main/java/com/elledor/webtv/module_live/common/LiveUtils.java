/*
 * Empty utility class that declares no members.
 */
package com.elledor.webtv.module_live.common;

public class LiveUtils {
}
