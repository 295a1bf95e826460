package com.torrato.migao.ui.circle.weight;

/**
 * foundation.util.StringUtil under the name GoodInfoFragment imports.
 */
public class StringUtil extends foundation.util.StringUtil {
}
