/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.LorraVo.bean;

public class SubCategoryBean {
}
