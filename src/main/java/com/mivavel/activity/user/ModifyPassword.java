/*
 * Declares an empty class with no fields or methods.
 */
package com.mivavel.activity.user;

public class ModifyPassword{
}
