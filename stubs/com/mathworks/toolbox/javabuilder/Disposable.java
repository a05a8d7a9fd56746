// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), which cannot be had here.
package com.mathworks.toolbox.javabuilder;

/** An object that holds resources to be released with {@link #dispose()}. */
public interface Disposable
{
    void dispose();
}
