/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.cxz.shadowpro.consts;

public class ArrayConsts {
}
