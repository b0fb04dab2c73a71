/*
 * Declares an empty utility class with no members or behaviour.
 */
package com.dranolor.framework.common.util;

public class RevBudgetDecUtil {
}
