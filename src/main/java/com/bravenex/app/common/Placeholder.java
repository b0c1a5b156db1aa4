/*
 * Declares an empty final class with no members.
 */
package com.bravenex.app.common;

public final class Placeholder {}
