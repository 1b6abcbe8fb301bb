/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.dortaria.app.ui.shop.bean;

public class Property {
}
