/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ixravel.m2service.client;

public class DataBindingInfo {
}
