// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), which cannot be had here.
package com.mathworks.toolbox.javabuilder;

/** An error of the runtime or of the MATLAB function that it ran. */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
