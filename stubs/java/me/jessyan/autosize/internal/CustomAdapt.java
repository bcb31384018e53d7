/*
 * Stand-in for AndroidAutoSize's CustomAdapt (not served by the registries here): a screen that
 * gives its own design size.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
