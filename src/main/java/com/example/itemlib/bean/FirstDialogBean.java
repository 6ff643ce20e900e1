/*
 * Declares an empty class with no fields or methods.
 */
package com.example.itemlib.bean;

public class FirstDialogBean {
}
