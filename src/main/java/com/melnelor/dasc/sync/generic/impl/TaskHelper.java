/*
 * Declares a public class that has no members.
 */
package com.melnelor.dasc.sync.generic.impl;

public class TaskHelper {
}
